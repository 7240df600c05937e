package m6world.scoring;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import m6world.FileStore;

public class Score implements Serializable, Comparable<Score> {
	private static final long serialVersionUID = 1L;
	double value;
	/**
	 * True when this score is the last one played, so the board highlights it.
	 */
	public boolean isSelected = false;

	public Score(double value) {
		this.value = value;
	}

	public Score(double value, double lastscore) {
		this(value);
		isSelected = value == lastscore;
	}

	/**
	 * Two decimals, like the timer: 12.345 gives "12.35".
	 */
	public String getValue() {
		return String.format("%.2f", value);
	}

	@Override
	public int compareTo(Score other) {
		// Lower times are better, so they come first.
		return Double.compare(value, other.value);
	}

	/**
	 * Adds the score to every score kept under the id, best first.
	 */
	@SuppressWarnings("unchecked")
	public static void saveScore(String id, double score) {
		List<Score> scores = (List<Score>) FileStore.read(id);
		if (scores == null)
			scores = new ArrayList<Score>();
		scores.add(new Score(score));
		Collections.sort(scores);
		FileStore.write(id, scores);
	}

	/**
	 * n sample scores, best first.
	 */
	public static List<Score> createScores(int n) {
		Random rand = new Random();
		List<Score> scores = new ArrayList<Score>();
		for (int i = 0; i < n; i++)
			scores.add(new Score(rand.nextDouble() * 100));
		Collections.sort(scores);
		return scores;
	}
}

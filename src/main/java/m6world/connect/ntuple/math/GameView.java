/*
 * Runs a timed puzzle in which the player drags across on-screen items to pick groups of tuple
 * items that itemFactory accepts as an answer. startGame builds the items and starts a Work
 * thread. That thread ticks every DELAY ms, moves the items, adds to time, and ends the game once
 * every item is found. onTouch builds the current selection in sitems and, on release, moves a
 * correct group into fitems. onDraw paints accepted groups, the finger trail, the items, the timer
 * and a border. The view's monitor is the shared lock: the thread, touch handling and drawing hold
 * it while using the item lists, and pause and resume wait and notify on it.
 */
package m6world.connect.ntuple.math;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Stack;

import m6world.MyStore_Mode;
import m6world.SharedPrefStore;
import m6world.SoundFactory;
import m6world.Values;
import m6world.fun.factory.Item;
import m6world.fun.factory.ItemFactory;
import m6world.scoring.Score;

public class GameView extends View implements View.OnTouchListener {
	public double score = 0;
	boolean gameover = false;
	boolean playing = false;
	boolean paused = false;
	Paint paint = new Paint();

	List<Item> items = new ArrayList<Item>();
	public int tuple=0; 
	public int sum =10;
	public int mode=0;
	/**
	 * Items picked in the current drag, in the order they were touched; it is cleared on every
	 * release.
	 */
	Stack<Item> sitems = new Stack<Item>();
	/**
	 * One copy of sitems per accepted group; drawFLines gives each group its own color.
	 */
	List<Stack<Item>> fitems = new ArrayList<Stack<Item>>();

	/**
	 * Points of the current drag trail, one {x, y} pair per down or move event; flines keeps a
	 * copy of the trail for each accepted group.
	 */
	List<float[]> lines = new ArrayList<float[]>();
	List<List<float[]>> flines = new ArrayList<List<float[]>>();
	
	public boolean saveScoreOnce = true;
	/**
	 * Milliseconds per Work tick; each tick adds DELAY / 1000 seconds to time, so 50 ticks make
	 * one second.
	 */
	double DELAY = 20;
	Random rand = new Random();
	
	public int puzzle=0;
	boolean help = true;
	
	Paint plines = new Paint();{
		plines.setStrokeWidth(2);
		plines.setStyle(Paint.Style.STROKE);
		plines.setColor(Color.YELLOW);
	}
	Paint plinesf = new Paint();{
		plinesf.setStrokeWidth(4);
		plinesf.setStyle(Paint.Style.STROKE);
		plinesf.setColor(Color.GREEN);
	}
	Paint plinesn = new Paint();{
		plinesn.setStrokeWidth(5);
		plinesn.setStyle(Paint.Style.STROKE);
		plinesn.setColor(Color.GREEN);
	}
	
	/**
	 * Counts onDraw calls; the first five return before drawing anything.
	 */
	int firstDraw=0;
	float px, py;
	float x1, y1, x2, y2;
	Work work;

	public float px(int dip) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				getResources().getDisplayMetrics());
	}

	public void kill() {
		playing = false;
		if (work != null) work.running = false;
	}

	int pc, pr, pit;
	int margin = 1;
	ItemFactory itemFactory;
	/**
	 * While true, each tick checks itemFactory.isSolvable. A failed check calls correctSums once
	 * and clears this flag until the next accepted group sets it again.
	 */
	boolean correct = true;
	boolean border = true;
	
	int selectedValue = -1;
	boolean touching = false;
	
	/**
	 * With n 3 and sum 14 this gives "[3__3]=14"; it is empty before any factory exists.
	 */
	public String mode() {
		return itemFactory != null 
				? String.format("[%s__%s]=%s", itemFactory.getN(), itemFactory.getN(), itemFactory.getSum())
				: "";
	}
	/**
	 * Runs under the view's lock, so the thread, touch and draw code never see half-built lists.
	 * kill only clears flags, so an earlier Work thread leaves its loop at its next check. playing
	 * stays false until the new thread's run sets it, so touches are ignored until then.
	 */
	public void startGame(int n, int sum) {
		System.out.println(String.format("startGame : (%s, %s)", n, sum));
		synchronized (this) {
			kill();
			help = false;
			border = true;
			time = 0;
			score = 0;
			sitems.clear();
			fitems.clear();
			mode = MyStore_Mode.getMode();

			tuple = n;
			this.sum = sum;
			
			itemFactory = new ItemFactory(getHeight(), n, sum);
			
			paused = false;
			gameover = false;
			items = itemFactory.createItems(getWidth(), getHeight());
			sitems.clear();
			for (Item it : items) {
				it.setForAnimation();
			}
			playing = false;
			work = new Work();
			work.start();
		}
	}

	public double time;

	/**
	 * One tick loop per game. It ends when kill clears running or playing, or when no unfound item
	 * remains.
	 */
	public class Work extends Thread {
		public boolean running;

		public void run() {
			playing = true;
			running = true;
			saveScoreOnce = true;
			time = 0;
			while (running && playing) {
				// The flag is read without the lock, but wait() must own the monitor, hence the
				// block; it is read again under the lock, as resume() may have cleared it before,
				// and resume() wakes it with notifyAll.
				if (paused) {
					synchronized (GameView.this) {
						try {
							while (paused) GameView.this.wait();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					paused = false;
				}
				try {
					sleep((int) DELAY);
					synchronized (GameView.this) {
						int ic = 0;
						// Moves every item and counts those still unfound; with no items at all ic
						// stays 0, so the game ends on the first tick.
						for (Item it : items) {
							it.move();
							if (!it.found) ic++;
						}
						if (correct && !itemFactory.isSolvable(items)) {
							itemFactory.correctSums(items);
							correct = false;
						}
						time += DELAY / 1000.0;
						if (ic <= 0) {
							Thread.sleep(200);
							SoundFactory.applause();
							gameover = true;
							running = false;
							playing = false;
							// The score is the elapsed seconds, e.g. 1000 ticks of 20 ms give
							// 20.0.
							score = time;
							postInvalidate();
							
							SharedPrefStore.setLastScore(ctx, tuple, sum, score);
							SharedPrefStore.setScores(ctx, tuple, sum, score);
							// Key such as "0_3_14" for mode 0, tuple 3, sum 14.
							String scoreid = mode+"_"+tuple+"_"+sum;
							Score.saveScore(scoreid, score);
							
							main.gameOver(scoreid, tuple, sum);
							
							int pz = SharedPrefStore.getUnlocked(ctx);
							
							// puzzle index maps to a (tuple, sum) pair, 41 sums per tuple size
							int t_sum = puzzle % 41 + 10;
							int t_tuple = puzzle / 41 + 2;
							// Unlocks the next puzzle only when the current one is the highest
							// unlocked and this game was at least as hard: puzzle 45 needs sum >=
							// 14 (45 % 41 + 10) and tuple >= 3 (45 / 41 + 2).
							if (pz == puzzle && sum >= t_sum && tuple >= t_tuple) {
								SharedPrefStore.setUnlocked(ctx, puzzle + 1);
								main.unlocked();
							}
							
							// Leaves the loop at once and skips the trailing postInvalidate, since
							// the game-over path already requested a redraw.
							break;
						}
					}
				} catch (Exception e) {
					// Any exception from a tick, including an interrupted sleep, is printed, and
					// the loop carries on.
					e.printStackTrace();
				}
				postInvalidate();
			}
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		synchronized (this) {
			// Lays the existing items out again for the new size; nothing happens before the first
			// game has items.
			if (itemFactory != null && items != null && items.size() > 0)
				itemFactory.reArrange(items, this);
		}
	}
	
	public void drawTimLeft(Canvas canvas) {
		paint.setColor(ctx.getResources().getColor(R.color.yellowgreen));
		paint.setAlpha(255);
		float ts = px(18);
		paint.setTextSize(ts);
		canvas.drawText(String.format("%.2f "+Values.seconds(), time), 10, getHeight() - 20, paint);
		canvas.drawText(mode(), getWidth() / 2, getHeight() - 20, paint);
	}
	public Context ctx;
	
	/**
	 * Connects the selected items in pick order; with fewer than two items it draws nothing.
	 */
	public void _drawLines(Canvas canvas) {
		synchronized (this) {
			if (sitems.size() > 0) {
				for (int i = 0; i + 1 < sitems.size(); i++) {
					x1 = sitems.get(i).getX();
					y1 = sitems.get(i).getY();
					x2 = sitems.get(i + 1).getX();
					y2 = sitems.get(i + 1).getY();
					canvas.drawLine(x1, y1, x2, y2, plines);
				}
			}
		}
	}
	public void drawFLines(Canvas canvas) {
		synchronized (this) {
			int c = 0;
			for (Stack<Item> st : fitems) {
				int cl;
				if (st.size() > 0) {
					// The color index advances only for non-empty groups and cycles through
					// MyColors.colors. Each item's fcolor is set to its group color as the lines
					// are drawn, so a one-item group gets no color.
					cl = MyColors.colors[c++ % MyColors.colors.length];
					plinesf.setColor(cl);
					for (int i = 0; i + 1 < st.size(); i++) {
						Item item = st.get(i + 1);
						st.get(i).fcolor = cl;
						item.fcolor = cl;
						x1 = st.get(i).getX();
						y1 = st.get(i).getY();
						x2 = st.get(i + 1).getX();
						y2 = st.get(i + 1).getY();
						canvas.drawLine(x1, y1, x2, y2, plinesf);
					}
				}
			}
		}
	}

	public void drawNotes(Canvas canvas) {
		synchronized (this) {
			// A new random color on every redraw, so the live trail changes color each frame.
			plinesn
					.setColor(MyColors.colors[rand
							.nextInt(MyColors.colors.length)]);
			for (int i = 0; i + 1 < lines.size(); i++) {
				x1 = lines.get(i)[0];
				y1 = lines.get(i)[1];
				x2 = lines.get(i + 1)[0];
				y2 = lines.get(i + 1)[1];
				canvas.drawLine(x1, y1, x2, y2, plinesn);
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (firstDraw<5) {
			firstDraw++;
			return;
		}
		synchronized (this) {
			drawFLines(canvas);
			drawNotes(canvas);
			if (items != null) {
				for (Item it : items) {
					if (it.exist) it.draw(canvas);
				}
			}
		}
		drawTimLeft(canvas);
		drawBorder(canvas);
	}

	public void drawBorder(Canvas canvas) {
		paint.setStrokeWidth(5);
		// Red only once border is set false; startGame sets it back to true.
		paint.setColor(border ? Color.WHITE : Color.RED);
		canvas.drawLine(margin, margin, getWidth() - margin, margin, paint);
		canvas.drawLine(margin, margin, margin, getHeight() - margin, paint);
		canvas.drawLine(getWidth() - margin, getHeight() - margin, margin,
				getHeight() - margin, paint);
		canvas.drawLine(getWidth() - margin, getHeight() - margin, getWidth()
				- margin, margin, paint);
	}

	public boolean isPause() {
		return paused;
	}

	/**
	 * Clears the flag before notifying, so the woken thread's wait loop sees false and continues;
	 * pause only sets the flag, and the thread blocks at the start of its next loop.
	 */
	public void resume() {
		setPause(false);
		synchronized (this) {
			notifyAll();
		}
	}

	private void setPause(boolean b) {
		paused = b;
	}

	public void pause() {
		setPause(true);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Touches are ignored before Work starts and after the game ends; returning false lets the
		// event pass on.
		if (!playing || gameover) return false;
		px = event.getX();
		py = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_OUTSIDE:
			break;
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			synchronized (GameView.this) {
				// Every down and move point joins the trail, even when no item is hit.
				lines.add(new float[] { px, py });
				// Only the first item under the point counts; found, hidden or moving items are
				// skipped.
				for (Item it : items) {
					if (it.found)
						continue;
					if (!it.exist)
						continue;
					if (it.moving)
						continue;
					if (it.isTouching(px, py)) {
						selectedValue = it.getValue();
						it.setSelected(true);
						if (!sitems.contains(it)) {
							sitems.push(it);
							SoundFactory.pick();
						} else {
							// Dragging back onto the item before the last undoes the last pick.
							// With A, B, C picked, touching B pops C and deselects it; touching
							// any other picked item changes nothing.
							if (sitems.size() > 1
									&& sitems.get(sitems.size() - 2).equals(it)) {
								sitems.pop().setSelected(false);
							}
						}
						touching = true;
						break;
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			synchronized (GameView.this) {
				touching = false;
				// A group is judged only when its size equals n exactly; shorter or longer drags
				// just deselect.
				if (sitems.size() != itemFactory.getN()) {
					for (Item item : sitems) {
						item.setSelected(false);
					}
				} else if (itemFactory.isAns(sitems)) {
					correct = true;
					SoundFactory.coin();
					// Copies are stored because sitems and lines are cleared just below.
					Stack<Item> t = new Stack<Item>();
					t.addAll(sitems);
					fitems.add(t);
					List<float[]> t2 = new ArrayList<float[]>();
					t2.addAll(lines);
					flines.add(t2);
					for (Item it : sitems) {
						it.setFound();
					}
				} else {
					for (Item item : sitems) {
						item.setSelected(false);
					}
				}
				// Resets for the next drag whatever the outcome.
				selectedValue = -1;
				sitems.clear();
				lines.clear();
			}
			break;
		default:
			break;
		}
		return true;
	}

	MainActivity main;

	/**
	 * Reads the saved tuple and sum and builds a factory from the display width, so mode() already
	 * returns text before any startGame.
	 */
	public GameView(MainActivity mainActivity) {
		super(mainActivity.getApplicationContext());
		setKeepScreenOn(true);
		ctx = mainActivity.getApplicationContext();
		main = mainActivity;
		setOnTouchListener(this);
		tuple = SharedPrefStore.getTuple(ctx);
		sum = SharedPrefStore.getSum();
		
		Display disp = main.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		disp.getSize(size);
		
		itemFactory =  new ItemFactory(size.x, tuple, sum);
					
		System.out.println(size.x+":"+size.y);
		
	}
}

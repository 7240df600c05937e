/*
 * Palette of ten colours, read from resources once when the class is first used, through
 * MainActivity.context, which must already be set by then. drawFLines and drawNotes index into it
 * modulo its length.
 */
package m6world.connect.ntuple.math;

public class MyColors {
	public static int[] colors = new int[10];
	static {
		colors[0] = MainActivity.context.getResources().getColor(R.color.cor01);
		colors[1] = MainActivity.context.getResources().getColor(R.color.cor02);
		colors[2] = MainActivity.context.getResources().getColor(R.color.cor03);
		colors[3] = MainActivity.context.getResources().getColor(R.color.cor04);
		colors[4] = MainActivity.context.getResources().getColor(R.color.cor05);
		colors[5] = MainActivity.context.getResources().getColor(R.color.cor06);
		colors[6] = MainActivity.context.getResources().getColor(R.color.cor07);
		colors[7] = MainActivity.context.getResources().getColor(R.color.cor08);
		colors[8] = MainActivity.context.getResources().getColor(R.color.cor09);
		colors[9] = MainActivity.context.getResources().getColor(R.color.cor10);
	}
}

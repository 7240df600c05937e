package m6world.fun.factory;

/**
 * Position and radius of a floating item; Item adds its value, drawing and motion.
 */
public class ItemBase {
	protected float x, y, r;
}

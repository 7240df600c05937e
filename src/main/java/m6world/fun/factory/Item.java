/*
 * Models one numbered circle on a canvas, tracking a current position (x, y) and a resting
 * position (ix, iy). setForAnimation pushes the circle away from rest, and each move() call eases
 * it back a fraction of the way. Once setFound is called, move() also shrinks the radius step by
 * step down to half its size at that moment. The hit tests use square bounds around the centre.
 */
package m6world.fun.factory;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import java.util.Random;

public class Item extends ItemBase {
   int ih,iw;
   float minr;
   public boolean moving;
   protected boolean selected=false;
   
   public boolean exist=true;
   public boolean found=false;
   boolean wrong;
   Random rand = new Random();
   Paint p  ;
   Paint pb;
   public int fcolor;
   /**
    * Resting position that move() eases x and y back toward; setX and setY update it too, so a
    * direct placement does not drift back.
    */
   float ix,iy;
   public int value;
   
   
   public Item(int n, float xpos, float ypos,float r) {
	  p = new Paint();
	  p.setColor(Color.WHITE);
      p.setStrokeWidth(4.0f);
      p.setStyle(Style.STROKE);
      pb=new Paint();
      pb.setColor(Color.BLACK);
      pb.setStrokeWidth(5.0f);
      pb.setStyle(Style.FILL);
      fcolor=Color.GREEN;
	  x=xpos;ix=xpos;
	  y=ypos;iy=ypos;
	  this.r=r;
	  value=n;
	  p.setTextSize(1.5f* r);
   }
   public void setForAnimation(){
	   // The cast applies to r before multiplying, so r=20.7 gives 20*5=100; the item is then
	   // pushed 100 px along one randomly chosen axis and direction.
	   int offset=(int)r*5;
	   System.out.println("offset>"+offset);
	   if (rand.nextInt(2)==0){
		   if (rand.nextInt(2)==0)
		      x+= offset;
		   else
			   x-=offset;
	   }else{
		   if (rand.nextInt(2)==0)
			   y+= offset;
		   else
			   y-=offset;
	   }
   }
   public void draw(Canvas canvas) {
     if (found)
       p.setColor(fcolor);
	  // A black disc slightly larger than the radius (r=20 gives 22) hides whatever lies beneath
	  // before the outline and text are drawn.
	  canvas.drawCircle(x, y, r+r/10, pb);
      
	  if (selected){
		  p.setStyle(Style.STROKE);
	      canvas.drawCircle(x, y, r+r/10, p);
	  }
      // Two-digit values are shifted further left (r/1.3 instead of r/2) so the wider text stays
      // roughly centred.
      if (value<10)
          canvas.drawText(""+value, x-r/2, y+r/2, p);
      else
          canvas.drawText(""+value, x-r/1.3f, y+r/2, p);
   } 
	   
   public void setFound(){
	   found=true;
	   // Shrinking in move() stops at half the radius the item had when it was found.
	   minr=r/2;
   }
   
   
   public synchronized void move(){
	   // Covers 10/r of the remaining gap per call, e.g. r=20 closes half the distance each frame.
	   float speed=10f/r;
	   if (ix!=x){
		   x=x+(ix-x)*speed;
	   }
	   if (iy!=y){
		   y=y+(iy-y)*speed;
	   }
	   if (found&&r>minr){
		  // Text size tracks the shrinking radius so the number keeps fitting the circle.
		  r-=0.5;
		  p.setTextSize(r);
	   }
	   
   }
   /**
    * Square test with half-width r; overlaps uses 2r, so two equal items whose centres are closer
    * than 2r on both axes count as overlapping.
    */
   public boolean isTouching(float x2, float y2) {
       return ((Math.abs(x-x2)<r) &&(Math.abs(y-y2)<r));
   }
   public boolean overlaps(float x2, float y2) {
       return ((Math.abs(x-x2)<r*2) &&(Math.abs(y-y2)<r*2));
   }
   

   public float getY() {
	  return y;
   }
   public float getX() {
		  return x;
   }
   public void setX(float x){
	   this.x=x;
	   ix=x;
   }
   public void setY(float y){
	   this.y=y;
	   iy=y;
   }
   public boolean isSelected() {
	 return selected;
   }
   public void setSelected(boolean is) {
	      
		  selected=is;
   }
   public void setWrong() {
	 wrong=true;
   }
   public int getValue() {
	  return value;
   }
   public void setValue(int n) {
	  value=n;
   }
}

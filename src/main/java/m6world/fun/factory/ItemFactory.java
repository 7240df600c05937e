/*
 * Generates the numbers and positions for a board of Items whose values come from random n-tuples
 * that each add up to sum. The constructor fixes the radius from the screen width and the tuple
 * count from n, createItems places the circles, and reArrange moves any that sit too low.
 * isSolvable and isAns judge the remaining or chosen items against sum, and correctSums refills
 * unfound items with fresh tuple values.
 */
package m6world.fun.factory;

import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import m6world.connect.ntuple.math.MainActivity;

public class ItemFactory {
   Random rand = new Random();
   float r,speed=10f;
   int n=4,sum=10;
   int size;
   public ItemFactory(int w,int n,int sum) {
		super();
		// Integer and float examples: w=1100 gives r=50; n=4 gives size=5 tuples (20 values), n=3
		// gives 6 tuples (18 values).
		r = w/22f;
		this.n=n;
		this.sum=sum;
	    size=20/n;
   }
   public float px(int dip) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				MainActivity.context.getResources().getDisplayMetrics());
   }
	public int getN() {
		return n;
	}
	

	public int getSum() {
		return sum;
	}
   
   public int getSize() {
	return size;
   }
   
   /**
    * Brute-force search over triples (n=3) or quadruples (n=4) of unfound items, returning true on
    * the first group whose values add to sum; for n below 3 it reports solvable without checking.
    */
   public boolean isSolvable(List<Item> items){
	  if (n<3)
		 return true;
	  for (int i=0;i<items.size();i++){
		  if (items.get(i).found)
			  continue;
		  for (int j=i+1;j<items.size();j++){
			  if (items.get(j).found)
				  continue;
			  for (int k=j+1;k<items.size();k++){
				  if (items.get(k).found)
					  continue;
				   int a=items.get(i).value;
				  int b=items.get(j).value;
				  int c=items.get(k).value;
				  if (n==3)
				      if (a+b+c==sum)
				    	  return true;
				  // for n=4
				  if (n>3){
				      for (int m=k+1;m<items.size();m++){
				    	  if (items.get(m).found)
							  continue;
				          int d=items.get(m).value;
				          if (n==4)
				             if (a+b+c+d==sum)
						        return true;
			          }
				  }
			  }
		  }
	  }
	  return false;
	  
   }
   
   
   public boolean checkCorrect(int left) {
      return false;
   } 
	public boolean checkCorrect_(int left) {
		  // True when n>2 and the remaining count is a multiple of n, e.g. n=4, left=8.
		  return n>2 &&  left%n==0;
	   }
	public boolean isAns(Collection<Item> items){
		int s=0;
		for (Item it:items)
			s+=it.getValue();
		return (s==sum);
	}
   public List<Item> createItems(int w,int h)
   {
		List<Integer> ns=createSums();
		List<Item> items = new ArrayList<Item>();
		for (int value:ns){
			float x,y;
			do {
				 x = rand.nextFloat() * w;
				 y = rand.nextFloat() * h;
			} while ((x <= r) || ((y + 2 * r) >= h) || (y <= r) || ((x + r) >= w) || exists(null,items, x, y));
			Item item = new Item(value, x, y, r);

			items.add(item);
		}
		return items;
	}
   ArrayList<Integer> convert(ArrayList<int[]> tuples){
	   ArrayList<Integer> v=new ArrayList<Integer>();
	   for (int[] t:tuples)
		   for (int i:t)
			v.add(i);
	   return v;
   }
   public void correctSums(List<Item> items){
	   List<Item> left=new ArrayList<Item>();
	   // Values are consumed front-first, so the unfound items must number no more than size*n or
	   // remove(0) runs out.
	   ArrayList<Integer> tuples=convert(createTuples('+',size));
	   for (int i=0;i<items.size();i++) {
		   if (!items.get(i).found){
				items.get(i).setValue(tuples.remove(0));
		   }
	  }
   }

   public void reArrange(List<Item> items,View v){
	  float x,y;
	  float w=v.getWidth();
	  float h=v.getHeight();
	 for (Item it:items){
	   // Only items whose centre lies within 2r of the bottom are moved; passing the item itself
	   // to exists keeps it from colliding with its own old position.
	   if (it.getY()+r*2>=h){
			do {
				 x = rand.nextFloat() * w;
				 y = rand.nextFloat() * h;
			} while ((x <= r) || ((y + 2 * r) >= h) || (y <= r) || ((x + r) > w) || exists(it,items, x, y));
			it.setX(x);
	        it.setY(y);
	   }
	 }
     
   }
   private boolean exists(Item e,List<Item> items, float x,float y) {
		  for (Item it:items){
			  if ((it!=e)&&it.overlaps(x,y))
				  return true;
		  }	
		  return false;
   }
   
   ArrayList<int[]> createTuples(char op,int z){   
	   ArrayList<int[]> tuples=new ArrayList<int[]>();
	   while (tuples.size()<z) {
	     try {
		   int[] a=new int[n];
		   int s=0;
		   for (int i=0;i<n;i++){
			   // Rejection sampling: each entry is drawn from 1..sum-1 and the tuple is kept only
			   // if the running total equals sum, e.g. sum=10, n=4 accepts [2,3,1,4].
			   a[i]=rand.nextInt(sum-1)+1;
			    if (op=='+')
			        s+=a[i];
			     else if (op=='-')
				       s-=a[i];
			     else if (op=='*')
				        s*=a[i];
			     else if (op=='/')
				        s/=a[i];
		   }
	       if (s==sum)
	           tuples.add(a); 	
	     } catch(Exception e) {}
	   }
	   return tuples;
   }
   ArrayList<Integer> createSums(){
	   System.out.println("---");
	   // Flattens the tuples in order, so consecutive groups of n values in the result each add up
	   // to sum.
	   ArrayList<int[]> tuples=createTuples('+',size);
	   ArrayList<Integer> v=new ArrayList<Integer>();
	   for (int[] t:tuples)
		   for (int i:t){
			v.add(i);
		  }
	   return v;
   }
}

package home.emoji.themes.wallpapers.funny.clean.cleanflash;

import java.util.Random;

/**
 * Holds a position, by default placed offscreen at a random angle
 */
public final class OffscreenSpawner {

	/**
	 * The screen size
	 */
	public static int screenSize = 0;
	
	public static int lastScreenSize = 0;
	
	public static  int minDistance;
	
	public static int maxDistance;
	
	/**
	 * The random
	 */
	public Random random;
	
	
	///< The initial x position
	float x;
	
	///< The initial y position
	float y;
	
	///< The distance of the offscreen spawn away from the screen
	float distance;
	
	/**
	 * Initializes the spawner
	 */
	public OffscreenSpawner()
	{
		// Relies on the static screenSize, minDistance and maxDistance already being set, because
		// placement reads them straight away.
		placeOffscreen();
	}
	
	/** 
	 * Initializes the spawner with the position
	 * 
	 * @param x 
	 * @param y 
	 */
	public OffscreenSpawner(float x, float y)
	{
		this.x = x;
		this.y = y;
		distance = 0;
	}
	
	/**
	 * @return The norm of the vector
	 */
	public final double length()
	{
		return Math.sqrt(x * x + y * y);
	}
	
	/**
	 * Place the vector offscreen at a random angle
	 */
	public final void placeOffscreen()
	{
		// The Random is made on first use, so a spawner built with an explicit position has no
		// Random until it is placed.
		if (random == null)
		{
			random = new Random();
		}
		
		//Initialize the distance away from the screen
		distance = (int)((random.nextFloat() * (minDistance - maxDistance) + maxDistance));
		
		// Each 90-degree band picks a side: 0-89 is above (negative y), 90-179 is right, 180-269
		// is below, and 270-359 is left.
		int angle = random.nextInt(360);
		if (angle < 90)
		{
			// Adds 0-49 pixels of extra jitter beyond the half screen plus distance.
			y = (- (screenSize / 2)) - distance - random.nextInt(50);
			
			//Find the x position at this angle
			angle -= 45;
			// After the shift the angle is between -45 and 44 degrees, relative to the middle of
			// this side.
			if (angle < 0)
			{
				//Find the negative height
				double heightIntercept = Math.tan(angle * Math.PI / 180) * screenSize / 2; 
						
				x = (int)(-heightIntercept);
			}
			else
			{
				//Find the positive height
				double heightIntercept = Math.tan(angle * Math.PI / 180) * screenSize / 2; 
						
				// With screenSize 1000 and an angle of 30 after the shift, tan(30°) is about
				// 0.577, times 500 gives about 288.
				x = (int)(heightIntercept);
			}
		}
		else if (angle < 180)
		{
			x = (screenSize / 2) + distance + random.nextInt(50);
			
			//Find the y position at this angle
			angle -= 135;
			if (angle < 0)
			{
				//Find the negative height
				double widthIntercept = Math.tan(angle * Math.PI / 180) * screenSize / 2;
				
				y = (int)(-widthIntercept);
			}
			else
			{
				//Find the positive height
				double widthIntercept = Math.tan(angle * Math.PI / 180) * screenSize / 2;
				
				y = (int)(widthIntercept);
			}
		}
		else if (angle < 270)
		{
			y = (screenSize / 2) + distance + random.nextInt(50);

			//Find the x position at this angle
			angle -= 225;
			if (angle < 0)
			{
				//Find the positive height
				double heightIntercept = Math.tan(angle * Math.PI / 180) * screenSize / 2;
				
				x = (int)(heightIntercept);
			}
			else
			{
				//Find the negative height
				double heightIntercept = Math.tan(angle * Math.PI / 180) * screenSize / 2;
				
				x = (int)(-heightIntercept);
			}
		}
		else
		{
			x = (-(screenSize / 2)) - distance - random.nextInt(50);
			
			//Find the y position at this angle
			angle -= 315;
			if (angle > 0)
			{
				//Find the positive height
				double widthIntercept = Math.tan(angle * Math.PI / 180) * screenSize / 2;
				
				y = (int)(-widthIntercept);
			}
			else
			{
				//Find the negative height
				double widthIntercept = Math.tan(angle * Math.PI / 180) * screenSize / 2;
				
				y = (int)(widthIntercept);
			}
		}
	}
}

/*
 * Represents one game sprite cut from a bitmap that holds equal-width frames side by side, with a
 * position, a per-step velocity and a visibility flag. The constructor precomputes each frame's
 * source rectangle in framesInfo; draw clips the bitmap to the current frame at the sprite's
 * position, and step moves it by DX and DY. The collidesWith overloads test against another sprite
 * or a bitmap at a point in one of three modes, and collidesWithJuxing tests against a plain
 * rectangle. All of them size this sprite by its current frame. The remaining public counters are
 * not read by the code here.
 */
package jjb.dahuang.cc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class MySprite{
	public int positionX;//坐标X
	public int positionY;//坐标Y
	public int DX;//精灵每一的步幅
	public int DY;
	/**
	 * When false, draw paints nothing, step does not move, and the collidesWith tests report no
	 * hit; collidesWithJuxing ignores it.
	 */
	public boolean visible = true;//判断精灵是否显示，碰撞，隐藏等
	public Bitmap image;
	public int numFrames;//帧数
	/**
	 * One row per frame: source x offset, source y offset (always 0), width and height.
	 */
	public int[][] framesInfo;
	/**
	 * Index into framesInfo used by draw and every collision test; it must stay below numFrames.
	 */
	public int currentFrame;

	public int collideX = 0;
	public int collideY = 0;
	public int collideWidth = 0;
	public int collideHeight = 0;
	/**
	 * In area mode the overlap area must exceed the sum of both sprites' collideArea, so 0 on both
	 * means any positive overlap counts.
	 */
	public int collideArea = 0;
	public int collideRadius = 0;
	public int state;//状态标志
	public int life;//生命值
    public int fan= -1;
    public int Enumcount = 0;
    public int Frame=0;
    public int Mnumcount = 0;
    public int Numcount = 0;
    public int Npcpaifangdao = 0;
    public int ballFrame = 0;
    public int kitCount=0;
	public int NumFrame=0;
	public int beHitNum=0;
	public int goState=0;
	public int foeType=0;
	public int food=0;
    private Paint paint;
    public String toolstrInfo;
    public String toolContent;
    public String viewNextstrInfo = "";
    //初始化精灵
	public MySprite(Bitmap image, int numFrames) throws Exception {
		// numFrames must be at least 1; with 0 the loop is skipped and framesInfo has no row for
		// currentFrame 0.
		this.image = image;
		this.numFrames = numFrames;
		// Creates framesInfo[][]: one horizontal strip frame per entry //
		framesInfo = new int[numFrames][4];
		// Frame i starts at width*i/numFrames, multiplying before dividing; a 120-pixel strip of 4
		// frames gives offsets 0, 30, 60 and 90, each 30 wide.
		for (int i = 0; i < numFrames; i++) {
			framesInfo[i][0] = image.getWidth()*i/numFrames; // image X-offset
			framesInfo[i][1] = 0; // image Y-offset
			framesInfo[i][2] = image.getWidth() / numFrames; // image width
			framesInfo[i][3] = image.getHeight(); // image height
		}
		currentFrame = 0;

		try {
			paint = new Paint();
		} catch (Exception e) {
		}


	}
	//绘制精灵
	public void draw(Canvas canvas) {
		if (visible) {
			if (numFrames != 1) {
				// The clip keeps only a frame-sized window at the position, and the whole bitmap
				// is drawn shifted left by the frame's offset so the current frame lands inside
				// it. For example, offset 60 at positionX 100 draws the bitmap from x 40 and shows
				// x 100 to 130. save and restore keep the clip from affecting later drawing.
				canvas.save();
				canvas.clipRect(positionX, positionY,
						positionX+ framesInfo[currentFrame][2],
						positionY + framesInfo[currentFrame][3]);
				canvas.drawBitmap(image, positionX
						- framesInfo[currentFrame][0], positionY
						- framesInfo[currentFrame][1],
						paint);

				canvas.restore();
			} else {
				// A single frame has offset 0, so the whole bitmap is drawn at the position
				// without clipping.
				canvas.drawBitmap(image, positionX - framesInfo[currentFrame][0],
						positionY - framesInfo[currentFrame][1], paint
						);

			}
		}
	}
	public void draw(Canvas canvas, int num) {

	}
	// 按步幅DX、DY移动精灵
	public void step() {
		if (visible) {
			positionX += DX;
			positionY += DY;
		}
	}
	//精灵碰撞检测
	final static public int ByCollideXY = 0, ByCollideArea = 1, ByCollideRadius = 2;
	/**
	 * The one-argument form uses area mode.
	 */
	public boolean collidesWith(MySprite otherSprite) { // the default collidesWith() uses ByCollideArea //
		return collidesWith(otherSprite, ByCollideArea);
	}
	 //精灵碰撞检测有三种：
  	 //简单的矩形碰撞检测
  	 //重叠区域检测
  	 //精灵站位中心点检测
	public boolean collidesWith(MySprite otherSprite, int CheckType) { // collidesWith() method overloaded to allow the use of alternate checking methods, namely ByCollideXY, ByCollideArea, and ByCollideRadius (we use 1 for ByCollideArea).
		// ************** AABB Collision Detection Method **************
		boolean res = false;
		// Both sprites must be visible. Any CheckType other than ByCollideArea or ByCollideXY
		// takes the radius branch.
		if(visible && otherSprite.visible){
			if (CheckType == ByCollideArea) {
				// first find the intersection area of the two sprites
				int areaIntersectX = 0;
				// Each axis takes the smaller of two cross distances: the other's right edge minus
				// this left edge, or this right edge minus the other's left edge. Both being
				// positive means the boxes overlap; x 0 width 10 against x 6 width 10 gives 16 and
				// 4, so 4.
				if (otherSprite.positionX + otherSprite.framesInfo[otherSprite.currentFrame][2] - positionX
						> positionX + framesInfo[currentFrame][2] - otherSprite.positionX) {
					areaIntersectX = positionX + framesInfo[currentFrame][2] - otherSprite.positionX;
				} else {
					areaIntersectX = otherSprite.positionX + otherSprite.framesInfo[otherSprite.currentFrame][2] - positionX;
				}
				int areaIntersectY = 0;
				if (otherSprite.positionY + otherSprite.framesInfo[otherSprite.currentFrame][3] - positionY
						> positionY + framesInfo[currentFrame][3] - otherSprite.positionY) {
					areaIntersectY = positionY + framesInfo[currentFrame][3] - otherSprite.positionY;
				} else {
					areaIntersectY = otherSprite.positionY + otherSprite.framesInfo[otherSprite.currentFrame][3] - positionY;
				}
				if (areaIntersectX > 0 && areaIntersectY > 0) {
					//then see if the intersect area exceeds the sum of the collide areas
					int collideRequiredArea = collideArea + otherSprite.collideArea;
					// The overlap must be strictly greater than the two collideArea values added;
					// 4 by 5 gives 20, which against a sum of 20 is no hit.
					if (areaIntersectX * areaIntersectY > collideRequiredArea) {
						res = true;
					}
				}
			} else if (CheckType == ByCollideXY) {
				// Each box starts at position plus collideX or collideY. A zero collideWidth or
				// collideHeight makes the box run to the frame's right or bottom edge. Comparisons
				// are strict, so boxes that only touch do not collide.
				res = ((otherSprite.positionX + otherSprite.collideX
						+ (otherSprite.collideWidth == 0
								? otherSprite.framesInfo[otherSprite.currentFrame][2] - otherSprite.collideX
								: otherSprite.collideWidth)) > (positionX + collideX)) &&
						((positionX + collideX
								+ (collideWidth == 0 ? framesInfo[currentFrame][2]
								- collideX : collideWidth)) > (otherSprite.positionX + otherSprite.collideX))&&
						((otherSprite.positionY + otherSprite.collideY
								+ (otherSprite.collideHeight == 0
								? otherSprite.framesInfo[otherSprite.currentFrame][3] - otherSprite.collideY
								: otherSprite.collideHeight)) > (positionY + collideY)) &&
						((positionY + collideY
								+ (collideHeight == 0 ? framesInfo[currentFrame][3]
								- collideY : collideHeight)) > (otherSprite.positionY + otherSprite.collideY));
			} else {//中心点距离检测
				// Centres use half sizes, rounding this sprite's down and the other's up. The
				// squared distance is compared with the squared sum of radii, avoiding a square
				// root: centres 3 and 4 apart give 25, a hit when the radii sum to 6 (36) but not
				// 5 (25).
				int points1X = Math.abs(positionX + (framesInfo[currentFrame][2] / 2) - otherSprite.positionX
						- ((otherSprite.framesInfo[otherSprite.currentFrame][2] + 1) / 2));
				int points1Y = Math.abs(positionY + (framesInfo[currentFrame][3] / 2) - otherSprite.positionY
						- ((otherSprite.framesInfo[otherSprite.currentFrame][3] + 1) / 2));
				res = (points1X * points1X) + (points1Y * points1Y)
						< (collideRadius + otherSprite.collideRadius) * (collideRadius + otherSprite.collideRadius);
			}
		}else{
			res = false;
		}

		return res;
	}
	public boolean collidesWith(Bitmap otherImage, int otherX, int otherY) {
		return collidesWith(otherImage, otherX, otherY,  ByCollideArea);
	}
		public boolean collidesWith(Bitmap otherImage, int otherX, int otherY, int CheckType) { // overloaded to allow for easy checking for collision with an Image rather than a MySprite Object (we use 1 for ByCollideArea)

		   	
		// ************** AABB Collision Detection Method **************
			boolean res = false;
			// Only this sprite's visibility is checked; the bitmap has none.
			if(!visible){
				res = false;
			}else{
				if (CheckType == ByCollideArea) {
					// Find the intersection area of the two sprites
					int areaIntersectX = 0;
					if (otherImage.getWidth() + otherX - positionX > positionX + framesInfo[currentFrame][2] - otherX) {
						areaIntersectX = positionX + framesInfo[currentFrame][2] - otherX;
					} else {
						areaIntersectX = otherImage.getWidth() + otherX - positionX;
					}
					int areaIntersectY = 0;
					if (otherImage.getHeight() + otherY - positionY > positionY + framesInfo[currentFrame][3] - otherY) {
						areaIntersectY = positionY + framesInfo[currentFrame][3] - otherY;
					} else {
						areaIntersectY = otherImage.getHeight() + otherY - positionY;
					}
					if (areaIntersectX > 0 && areaIntersectY > 0) {	//Then see if the intersect area exceeds the collide area
						// Only this sprite's collideArea applies against a bitmap.
						int collideRequiredArea = collideArea;
						if (areaIntersectX * areaIntersectY > collideRequiredArea) {
							res = true;
						}
					}
				} else {
					if (CheckType == ByCollideXY) {
						// Unlike the sprite overload, collideX and collideY here only pull in this
						// sprite's right and bottom edges, and collideWidth and collideHeight are
						// not used.
						res = ((otherX + otherImage.getWidth()) > (positionX)) &&
								((positionX + framesInfo[currentFrame][2]- collideX ) > (otherX)) &&
								((otherY + otherImage.getHeight()) > (positionY)) &&
								((positionY + framesInfo[currentFrame][3]  - collideY) > (otherY));
					} else {
						int points1X = Math.abs(positionX + (framesInfo[currentFrame][2] / 2)- otherX - ((otherImage.getWidth() + 1) / 2));
						int points1Y = Math.abs(positionY + (framesInfo[currentFrame][3] / 2) - otherY - ((otherImage.getHeight() + 1) / 2));
						
						// Only this sprite's radius is used, so a bitmap counts as a point at its
						// centre.
						res = (points1X * points1X) + (points1Y * points1Y)    < collideRadius * collideRadius;
					}
				}	
			}
			return res;
		}

	/**
	 * Area-mode test against a rectangle given by position and size, with this sprite's
	 * collideArea as the threshold; it does not check visible.
	 */
	public boolean collidesWithJuxing(int otherX, int otherY, int juxingwidth,int juxingheight) {
		
		
	
	// ************** AABB Collision Detection Method **************
		boolean res = false;
			
			// **************Bounding box based collision detection***************
			// first find the intersection area of the two sprites
			int areaIntersectX = 0;
		    
				if (otherX + juxingwidth - positionX > positionX + framesInfo[currentFrame][2]  - otherX){
					areaIntersectX = positionX + framesInfo[currentFrame][2]-otherX;
				} else {
					areaIntersectX = otherX + juxingwidth - positionX;
				}
				int areaIntersectY = 0;
				// On the Y axis, this sprite's top is taken as positionY plus 28 in the distance
				// from the rectangle's bottom edge, while the other distance uses positionY
				// unchanged.
				if (otherY + juxingheight - (positionY+28)> positionY + framesInfo[currentFrame][3]  - otherY) {
					areaIntersectY = positionY + framesInfo[currentFrame][3]-otherY;
				} else {
					areaIntersectY = otherY + juxingheight - (positionY+28);
				}
				if (areaIntersectX > 0 && areaIntersectY > 0) {
				//then see if the intersect area exceeds the collide area
				int collideRequiredArea = collideArea ;
				if (areaIntersectX * areaIntersectY > collideRequiredArea) {
				res = true;
				}
				}
		return res;
	}
	
}

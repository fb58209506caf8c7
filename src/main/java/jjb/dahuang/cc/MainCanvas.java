/*
 * Draws a side-scrolling jump game and its menus onto an 800×480 offscreen bitmap, which onDraw
 * then scales onto the view. The constructor starts a thread running run(), which advances
 * counters such as Timer, calls postInvalidate and waits until onDraw sets iPainCycle, so logic
 * and painting move forward one frame at a time. drawGameView picks what to draw from drawStatus_
 * (-2 splash, 0 logo, 1 main menu, 2 game, -6 level choice). pointerPressed routes taps by the
 * same value after onDown maps them back into 800×480 space. Flags shared by drawing, touch and
 * thread code (isover_, passGame, canExit, isLaidai, isdianfanhui) decide what moves and which
 * taps count, and bitmaps are loaded from assets when a draw method finds its field null, so
 * FreeGameSourse and FreeMenuSourse force a reload by clearing them.
 */
package jjb.dahuang.cc;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Properties;
import java.util.Random;
import java.util.Vector;

public class MainCanvas extends View implements SurfaceHolder.Callback,
		Runnable, GestureDetector.OnGestureListener {
	/**
	 * Values stored in GAME_CURRENT; gameIni resets GAME_CURRENT to GAME_CANCLE when a run starts.
	 */
	public final static int GAME_CANCLE = 0;
	public final static int GAME_EXIT = 3;
	public final static int GAME_HELP = 2;
	public final static int GAME_MUSIC = 1;
	/**
	 * Virtual screen height; the constructor sets it to 480, and every layout number in this class
	 * assumes that 800×480 space, not the device size.
	 */
	public static int HEIGHT;
	private static int KEYCODE_DOWN;
	private static int KEYCODE_FIRE;
	private static int KEYCODE_LEFT;
	private static int KEYCODE_RIGHT;
	private static int KEYCODE_SOFTKEY_LEFT;
	private static int KEYCODE_SOFTKEY_RIGHT;
	private static int KEYCODE_UP;
	private static int KEY_NUM2;
	private static int KEY_NUM4;
	private static int KEY_NUM5;
	private static int KEY_NUM6;
	private static int KEY_NUM8;
	private static final byte MAIN_KEY_ABOUT = 3;
	private static final byte MAIN_KEY_EXIT = 4;
	private static final byte MAIN_KEY_HELP = 2;
	private static final byte MAIN_KEY_SETTING = 1;
	private static final byte MAIN_KEY_START = 0;
	public static int WIDTH;
	/**
	 * Real display size; must be set before the constructor runs, because it is divided by
	 * SCREEN_W and SCREEN_H there once to get the scale that onDraw and onDown use, and a zero
	 * leaves that scale at 0.
	 */
	public static int aDisplayHeight;
	public static int aDisplayWidth;
	public static int aps;
	public static int chapinNum;
	/**
	 * Current screen: -2 splash, -1 sound prompt, 0 logo, 1 main menu, 2 game, -6 level choice;
	 * drawGameView and pointerPressed both switch on it.
	 */
	public static byte drawStatus_;
	public static int getclink;
	/**
	 * While true, drawLaidai counts it down, pointerPressed lets a tap only clear it, and run
	 * stops advancing Timer.
	 */
	public static boolean isLaidai;
	public static boolean isdianfanhui;
	/**
	 * Cleared when a game starts from the menu; while set, the player does not step, the city does
	 * not scroll and leftmove does not grow.
	 */
	public static boolean isfan_;
	/**
	 * Set when the player touches an obstacle; drawGameover then runs the failure sequence, and
	 * the player block in drawGameScreen stops moving the sprite and testing for a win.
	 */
	public static boolean isover_;
	public static int jumpclink;
	public static MediaPlayer mMediaPlayer;
	public static int mclink;
	public static int playclink;
	/**
	 * Created by initSound, which must run before any start, jump, failure or win sound, as the
	 * play calls here use it without a null check.
	 */
	public static SoundPool soundPlay;
	public static int winclink;
	public static int GAME_CURRENT = 0;
	/**
	 * Set true at the end of each drawGameView pass that did not throw and cleared by several
	 * screen switches; keyReleased only acts while it is true.
	 */
	public static boolean canChange = false;
	/**
	 * Loop condition of run and runMM; surfaceDestroyed clears it, which ends a loop after its
	 * current pass.
	 */
	public static boolean runing = true;
	public static int viewguanggao = 0;
	/**
	 * Shared by menu and game; the speaker icon at the bottom right flips it, and every
	 * soundPlay.play call in this class checks it first.
	 */
	public static boolean isSound = true;
	private static int payNums = 0;
	private static byte curSendNumber = 0;

	/**
	 * Frame counter advanced by run while no overlay is open and wrapped to 0 after 5000; the logo
	 * blink and the running sprite's frame are taken from it.
	 */
	public int Timer;
	private Bitmap about_help;
	private int addbaoshi;
	private int allAp;
	private int allpaozha;
	private Bitmap allps_;
	private int angel_;
	private int angellose;
	private Bitmap anykey;
	private int anywei;
	private Bitmap arrow;
	private Bitmap arrowM;
	private int as;
	private Bitmap bang_;
	private Bitmap baoshiImg;
	private Bitmap baozha1Img;
	private Bitmap baozhaImg;
	private Bitmap best_;
	private Bitmap boomImg;
	private Bitmap bshan_;
	private Bitmap callhand;
	private Bitmap cbnumImg;
	private int cdx1, cdx2; // 云的移动距离
	private int changeType;
	private int changeonce;
	private int changmoshi;
	private int chapinN;
	private Bitmap chonglaiImg_;
	private Bitmap ciImg;
	private int ciPlace[][]; // 刺坐标 X,Y,图片类型
	private int cleanNum;
	private Bitmap cloudx1_;
	private Bitmap cloudx2_;
	private Bitmap cloudx3_;
	Context context;
	private Bitmap cool_;
	private int currentPlace;
	private int currentX, currentY;
	private Bitmap daoImg;
	private Bitmap daojuImg;
	private int daojuType;
	private int defen;
	private int douhua;
	private int douhua1;
	private int downNum;
	private Bitmap downPreImg_;
	/**
	 * Counts splash frames; drawFlashScreen leaves the splash on the 18th.
	 */
	public int drawCount_;
	private Bitmap duigou_;
	private int[] empty;
	private Bitmap epxImg;
	/**
	 * Set to the 28-pixel text size in setFont and used as one character's width when placing
	 * labels, so WIDTH - fW * 4 puts a four-character label's left edge at 688.
	 */
	public int fH;
	public int fW;
	private Bitmap failImg;
	private Bitmap fanhuiImg_;
	private int fapaiSleep;
	private Bitmap fen_back;
	private Bitmap fh_;
	private Bitmap fhuiImg;
	private int firstClick;
	private Bitmap flashImage_;
	private Bitmap flashM_;
	private Bitmap fruitImg;
	/**
	 * One row per grid cell at index ge_col * row + col; slot 2 holds the picture kind, -1 meaning
	 * empty, and slot 4 is set to -1 once a search has visited the cell.
	 */
	private int[][] fruitPlace;
	private Bitmap gameback;
	private int gamelevel;
	private Bitmap gamelevelback_;
	private Bitmap gameoverImg;
	private int getCleanNum;
	private Bitmap ggb_;
	private Bitmap gk1_;
	private Bitmap gk2_;
	private int go2;
	private int go22;
	private int go33;
	private int goIng;
	private int goNext;
	private int golevel;
	private int golink;
	private Bitmap gongxiImg;
	private Bitmap good_;
	private int gop1;
	private Bitmap gouImg;
	private int[] gouguangPlace;
	private int goup;
	private Bitmap guan_;
	private Bitmap guan_bg;
	private Bitmap guanshan_;
	private Bitmap guo_;
	private int guodu_;
	private Bitmap handx_;
	private int hangpao;
	private Bitmap helpback;
	private Bitmap hhoverImg;
	private int highScore;
	private Bitmap hnum20;
	private SurfaceHolder holder;
	private int counter2;
	private int counter3;
	private int counter4;
	/**
	 * Written by onDraw on the UI thread and polled by the run thread, so it is volatile to make
	 * each change visible across the two.
	 */
	private volatile boolean iPainCycle; // 画单次是否结束
	private Bitmap imageBuffer;
	private int imoveup;
	private int[] infoList;
	private boolean isDaoju;
	private boolean isFaSMS;
	private boolean isFaTwo;
	private boolean isGameStart;
	private boolean isHelp; // 帮助界面
	private boolean isMusic; // 音乐界面
	private boolean isPreInfo;
	private boolean isSelectMenu;
	private boolean isViewGuanka;
	private boolean ischangemove;
	private boolean isdiaoshuiguo;
	private Bitmap isound_;
	private boolean isshan_;
	private Bitmap jiafenImg;
	private Bitmap jiafenImg100;
	private Bitmap jiantou1_;
	private Bitmap jiantou2_;
	private Bitmap jinru_;
	/**
	 * Frame counter shared by the failure and win sequences; drawGameover and drawgoPass advance
	 * it and time their steps from it, and run reads it too.
	 */
	public int jishiover;
	private int jishusleep;
	private int k3_;
	private Bitmap k88_;
	private boolean kaipian;
	private int keylink;
	private Bitmap killsImg;
	private Bitmap kuangx;
	private Bitmap lanjiImg;
	private Bitmap lanshuziImg;
	private int[] leftPlace;
	private int leftmove;
	private int level;
	private Bitmap levelImg;
	private Bitmap level_b;
	private int lineM;
	private int lineM1;
	private int lineM2;
	private int lineM3;
	private int linemax;
	private Bitmap load8_bg;
	private Bitmap loadImg;
	private int loaddx;
	private Bitmap loads_;
	private Bitmap logoImage_;
	private Bitmap logoImagezi_;
	private Bitmap logo_;
	private int lov;
	private int lowerx;
	private int lowery;
	private Bitmap luImg1;
	private int[] luPlace1;
	private int ludxMove;
	private int mDay;
	private int mMonth;
	private int mYMD;
	private int mYear;
	private Bitmap mcdan_;
	public int menuCount_; // 游戏菜单偏移
	/**
	 * Menu page: 0 main menu, 1 sound settings, 2 help; drawMainScreen and onMainScreen both
	 * branch on it.
	 */
	public int menuStatus_;
	private Bitmap menuback;
	private int menuchaN;
	private Bitmap[] menuziImg;
	private Bitmap miImg;
	private Bitmap mmImg;
	private Bitmap modbg_;
	private int moreLong;
	private int moveCol;
	private int moveDown;
	private int movePeop;
	private int moveType;
	private Bitmap movefood;
	private int newdxMove;
	private int next_level;
	private int nextpai;
	private int[][] niaoPlace;
	private int[][] niaozhaFrame;
	private Bitmap niaozhaImg;
	private Bitmap niubi_;
	private Bitmap npc_;
	private Bitmap npzi_;
	private int nsleep;
	private Bitmap nummiImg;
	private Bitmap numscore1;
	private Bitmap nvImg;
	private int opengnum;
	public int othertime;
	private int outtjq;
	private Bitmap overImg_;
	private int overNcha;
	private int overhx;
	private int overhy;
	private Bitmap paimianImg;
	private boolean passAll_; // 通过所有关卡
	/**
	 * Set once the player passes x 780; drawgoPass then shows the win banner and drawguodu moves
	 * to the next level.
	 */
	private boolean passGame;
	private int passNcha;
	private int passokTX;
	private int[] path;
	private boolean pause;
	private Bitmap pauseImg;
	private Bitmap perfect_;
	/**
	 * drawGameView calls drawGameScreen only while this is below 3.
	 */
	private int playNum;
	private int play_biao;
	private Bitmap pnumImg;
	private Bitmap pointerImg;
	private Bitmap pointerImg2;
	private Bitmap pre1;
	private Bitmap pre2;
	private Bitmap pre3;
	private Bitmap pre4;
	private boolean preDisplayed;
	private int prepai;
	/**
	 * 1 from a jump tap until landing; it blocks a second jump and swaps the sprite for k88_
	 * frames in drawGameScreen.
	 */
	private int pressDown;
	private String[] prestr_;
	private Bitmap qiImg;
	private Bitmap[] qiangxxImg;
	private int[][] qiudx;
	private Bitmap quanImg;
	private int rdxiao;
	private Bitmap rightmenu_;
	private Bitmap rightsaveImg;
	private Bitmap rock1Img;
	private int saveView;
	private int scoreNum;
	private int score_gopass;
	private int score_gx;
	private Bitmap score_hImg;
	private Bitmap score_nImg;
	private Bitmap score_tImg;
	private Bitmap scorefen_;
	private int setHardNum;
	private int setPicNum;
	private int sf_;
	private Bitmap shan1_;
	private Bitmap shan2_;
	private int[][] shanFrame;
	private Bitmap shanImg_;
	private int shejiNum;
	private int shengyu;
	private int shengyushuiguoNum;
	private int shengyuxiao;
	private Bitmap shuImg;
	private int[] shuPlace;
	private int[][] shuiguoFlyPlace;
	private Bitmap[] shuiguoImg;
	private int[][] shuiguoPlace;
	private int shuijiao;
	private int shuijiao1;
	private Bitmap shuziImg;
	private Bitmap shuzilevImg;
	private int sleepMo;
	private int sleepPassTime;
	private int sleepTime;
	private int sleepW;
	private int sleep_xiao;
	private int sleeper;
	private int sleepkaipian;
	private int sleeptimepass;
	private int sleepupMove;
	private int slepM;
	private int smsInt;
	private Bitmap soundImg1;
	private Bitmap soundImg2;
	private Bitmap sound_off; // 声音开关
	private Bitmap sound_on;
	private String[] strsToShow;
	private Bitmap sucImg;
	private Bitmap suo1_;
	private Bitmap suo2_;
	private int[][] sz;
	private Bitmap t3_;
	private Bitmap t4_;
	private int tanpinN;
	private int tempN;
	private int tempPY;
	private int textd;
	private Thread thread_;
	private int timeClock;
	private Bitmap timeImg;
	private int timerSleep;
	private Bitmap tishi_;
	private int tjadd_;
	private Bitmap tongjiImg_;
	private int toph;
	private int topmove;
	private int topsleepm;
	private int tp;
	private int tt1;
	private Bitmap tu_;
	private Bitmap tuijianImg;
	private int tux, tuy;
	private int tview;
	private Bitmap uback;
	private Bitmap upImg;
	private int upcount;
	private Bitmap updown_;
	private int uprow;
	private int vdx;
	private int vheight;
	private int viewGuankaInt;
	private int viewsg;
	private int viewxiaofen;
	private int vsleep;
	private int vvdx;
	private int vvdy;
	private int vword;
	private long waitTime;
	public int wanchengdu;
	private Bitmap wk_;
	/**
	 * The player sprite; drawwukongback creates it at x -180 whenever it is null, so setting it to
	 * null restarts the player off screen.
	 */
	private MySprite wkongSprite1;
	private Bitmap word0_;
	private Bitmap word1_;
	private Bitmap word2_;
	private Bitmap word4_;
	private Bitmap word6_;
	private boolean wupreInfo;
	private Bitmap xImg;
	private Bitmap xImg22;
	private int xcurX, xcurY;
	private int xd;
	private Bitmap xhex;
	private int xiaH;
	private int xiaoNum;
	private Bitmap xiao_eftImg;
	private int xiaocleannum;
	private int[][] xiaoniaoFlyPlace;
	private Bitmap[] xiaoniaoImg;
	private Bitmap[] xiaoqiuImg;
	private Bitmap[] xiaoxiaoImg;
	private int xiaoxx;
	private Bitmap xin1_;
	private Bitmap xin2_;
	private int xinCount;
	private Bitmap xinImg1;
	private Bitmap xinImg2;
	private int[][] xinshanFrame;
	private Bitmap xinxinImg_;
	private int xipai;
	private Bitmap[] xiushiImg;
	private int[][] xiushiPlace;
	private Bitmap xmaohao;
	private Bitmap xtimeImg;
	private Bitmap xxImg_;
	public int yanInt;
	private int yd;
	private Bitmap yunImg;
	private Bitmap zantingImg;
	private int[][] zhangaiPlace;
	private Bitmap zhaoImg;
	private Bitmap zi2_;
	private Bitmap zidanImg;
	private MySprite[] zidanNum;
	private Bitmap zoom_img;
	private int ztview;
	private Bitmap zxImg;
	private int currentKeyCode = 0; // 按下的键
	private boolean canExit = false;
	public MainActive mActive = null;
	private String tag = "lian-ddp";
	private int getYMD = 20141114;
	private int levelNum = 1;
	private int send_ok = 0;
	private String paname = "进击吧大黄";
	private String pagename = "jjb.dahuang.cc";
	private String vname = "1.0";
	private boolean isTishi = true;
	private long lastTime = 0;
	private long nSleep = 30; // 线程延时毫秒值
	private int[] ar4 = new int[] { 0, 2, 2, 1, 1, 1, 1, 2, 1, 1, 1, 0, 1,
			2, 4, 1, 1, 1, 0, 4, 2, 2, 1, };
	private int[] ar = { 6, 5, 4, 3, 2, 1, 1, 2, 3, 4, 5, 6, };
	private int score_tx = 660;
	private int score_hx = 0;
	private int nottuodong = 0;
	private int passfen = 2800;
	private int paiNum = 1;
	private int ge_row = 10; // 行
	private int ge_col = 10; // 列
	private int offsetX = 10; // 偏移
	private int offsetY = 240; // 偏移
	private int linkw = 45;
	private int backw = 48;
	private int timeNum = 45;
	private int tempsetX = 24;
	private int tempsetY = 24;
	private int mobang = 5;
	private int tempd = 0;
	private int pwx = 6;
	private int pwh = 9;
	private int changeup = -1;
	private int ludx = 0;
	private int muzhangpy = 400;
	private int hpx = -120;
	/**
	 * Target height of a jump: onGameScreen sets it 120 pixels above the sprite, the rise ends
	 * once the sprite is above it, and landing is tested at hpy + 90.
	 */
	private int hpy = 336;
	/**
	 * Lives left, starting at 4; one heart is drawn per life, continuing after a failure costs
	 * one, and finishing a level refills it to 4.
	 */
	private int lifecount = 4;
	private int keep = -1;
	private boolean iskeep = false;
	/**
	 * Returned unchanged by checkPingtai.
	 */
	private int upi = -1;
	private String stringForShow = "";
	/**
	 * Receives Message objects with what 2 (game start, pause box, some failures) and what 3
	 * (early level wins).
	 */
	private Handler handlerMsg;
	public int SCREEN_W;
	public int SCREEN_H;
	public Matrix matrix; // 缩放变量
	/**
	 * Offset added to raw touch coordinates before onDown and onLongPress divide them by the
	 * scale.
	 */
	public PointF mapTL;
	public float scaleWidth;
	public float scaleHeight;
	public Bitmap image; // 虚拟屏幕的image对象
	/**
	 * Canvas bound to image; the draw methods render into this 800×480 bitmap, not straight to the
	 * screen.
	 */
	public Canvas gr;
	public Paint iPaint;
	/**
	 * Replaced by the real view canvas at the start of each onDraw.
	 */
	public Canvas iG;
	private Paint paint;
	private Random rdo;
	private GestureDetector gd;

	/**
	 * The context must be a MainActive, since it is cast to that type and then supplies assets and
	 * private files; the virtual size is fixed at 800×480 regardless of the device.
	 */
	public MainCanvas(Context context, Handler handler) {
		super(context); // 必须的，否则编译报错
		handlerMsg = handler;
		SCREEN_W = 800;
		SCREEN_H = 480;

		WIDTH = 800;
		HEIGHT = 480;

		matrix = new Matrix(); // 缩放矩阵
		mapTL = new PointF();
		// Example: a 1280×720 display gives scaleWidth 1.6 and scaleHeight 1.5, the factors onDraw
		// applies and onDown divides by.
		scaleWidth = aDisplayWidth / (float) SCREEN_W;
		scaleHeight = aDisplayHeight / (float) SCREEN_H;
		// 构建虚拟屏幕image
		image = Bitmap.createBitmap(SCREEN_W, SCREEN_H,
				Bitmap.Config.ARGB_8888);
		gr = new Canvas();
		gr.setBitmap(image);
		iPaint = new Paint();
		iG = new Canvas();
		gr.drawBitmap(image, 0, 0, iPaint);

		mActive = (MainActive) context;
		setFocusableInTouchMode(true);

		KEYCODE_UP = 1;
		KEYCODE_DOWN = 2;
		KEYCODE_LEFT = 3;
		KEYCODE_RIGHT = 4;
		KEYCODE_FIRE = 5;
		KEYCODE_SOFTKEY_LEFT = -6;
		KEYCODE_SOFTKEY_RIGHT = -7;

		paint = new Paint();
		rdo = new Random();
		setFont();

		try {
			inIt();
			gd = new GestureDetector(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// inIt has already set drawStatus_ to -2, so the first frame the thread requests is the
		// splash screen.
		new Thread(this).start();
	}

	/**
	 * Builds the current day as a yyyymmdd number in mYMD; Calendar.MONTH counts from 0, hence the
	 * +1, and single-digit months and days get a leading zero, so month index 2 becomes "03" and
	 * day 7 becomes "07".
	 */
	private void getDate() {
		Calendar c = Calendar.getInstance();
		this.mYear = c.get(Calendar.YEAR); // 获取当前年份
		this.mMonth = c.get(Calendar.MONTH);// 获取当前月份
		this.mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		this.mMonth = this.mMonth + 1;
		String st = String.valueOf(this.mYear);
		if (this.mMonth < 10) {
			st = st + "0" + this.mMonth;
		} else {
			st = st + this.mMonth;
		}
		if (this.mDay < 10) {
			st = st + "0" + this.mDay;
		} else {
			st = st + this.mDay;
		}
		this.mYMD = Integer.parseInt(st);
	}

	/**
	 * Every touch-down goes straight to pointerPressed after mapping, so menus and jumps react on
	 * press rather than on release.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		// 缩放后触屏位置
		float[] f = new float[9];
		// onDraw rebuilds matrix each frame with only a scale, so these factors equal scaleWidth
		// and scaleHeight; before the first frame the matrix is the identity and taps pass through
		// unscaled.
		matrix.getValues(f);
		// Maps the tap back into the 800-wide space: a tap at x=640 with an x scale of 1.6 and no
		// offset lands at x=400.
		x = (x + mapTL.x) / f[Matrix.MSCALE_X];
		y = (y + mapTL.y) / f[Matrix.MSCALE_Y];
		pointerPressed((int) x, (int) y);
		Log.d(tag, "onDown---dan ji 你点击了屏幕");
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.d(tag, "onFling----------hua dong--在屏幕上滑动");
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		Log.d(tag, "onLongPress-------long  an xia--长按屏幕");
		float x = e.getX();
		float y = e.getY();
		// 缩放后触屏位置
		float[] f = new float[9];
		matrix.getValues(f);
		// Same mapping from view to 800×480 coordinates as in onDown.
		x = (x + mapTL.x) / f[Matrix.MSCALE_X];
		y = (y + mapTL.y) / f[Matrix.MSCALE_Y];

		if (!passGame && !isover_ && !canExit && drawStatus_ == 2) {
			if (x > (WIDTH - 70) && x < (WIDTH - 10) && y > 10 && y < 70) {

			} else {

				if (wkongSprite1 != null) {

				}

			}
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		Log.d(tag, "onScroll---------- tuo dong--按下屏幕并拖动");
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		Log.d(tag, "onShowPress---------long an hou tan qi--长按屏幕后弹起");
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		Log.d(tag, "onSingleTapUp-------------单击弹起屏幕");
		return false;
	}

	/**
	 * Static so it can run before any MainCanvas exists; up to 15 streams may play at once, and
	 * each load returns the sound ID that later play calls pass back. SoundPool loads
	 * asynchronously, so a sound played right after this may be silent.
	 */
	public static void initSound(Context context) {
		soundPlay = new SoundPool(15, AudioManager.STREAM_MUSIC, 100);
		winclink = soundPlay.load(context, R.raw.combo3, 1);
		getclink = soundPlay.load(context, R.raw.die, 1);
		playclink = soundPlay.load(context, R.raw.readygo, 1);
		jumpclink = soundPlay.load(context, R.raw.jump1, 1);
	}

	/**
	 * Puts the view on the splash screen with counters at zero and the frame loop allowed to run.
	 */
	private void inIt() {
		drawStatus_ = -2;
		drawCount_ = 0;
		menuStatus_ = 0;
		menuCount_ = 0;
		runing = true;
		pause = false;

	}

	/**
	 * Sets the shared paint to an opaque RGB colour; OR-ing the three parts and shifting right by
	 * 8 gives non-zero when any part is above 255 or negative, e.g. r = 256 gives 1 and r = -1
	 * gives -1, and both are rejected.
	 */
	public void setColor(int r, int g, int b) {
		if (((r | g | b) >> 8) != 0) {
			throw new IllegalArgumentException();

		}
		// Example: (213, 230, 156) packs to 0xD5E69C before the alpha bits are added.
		int mRGB = (r << 16) | (g << 8) | b;
		// The colour is always fully opaque.
		mRGB |= 0xFF000000;
		paint.setColor(mRGB);

	}

	/**
	 * Anti-aliased 28-pixel red text; fH and fW copy that size so text layout can use it as line
	 * height and character width.
	 */
	private void setFont() {
		paint.setAntiAlias(true);

		paint.setColor(0xFFFF0000);
		paint.setTextSize(28f);
		fH = 28;
		fW = 28;

	}

	/**
	 * Only sets runing; a frame loop that has already ended is not restarted here, since only the
	 * constructor starts a thread.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		Log.v(tag, "------------surfaceCreated");
		runing = true;

	}

	@Override
	public void startAnimation(Animation mAnimation) {
		super.startAnimation(mAnimation);
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format,
			int width, int height) {
		Log.v(tag, "-----------------surfaceChanged");

		start();

	}

	/**
	 * Clearing runing ends the frame loop after its current pass; nothing waits for the thread, so
	 * it may still finish one frame.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		Log.v(tag, "--来电时调用，--结束Thread-------surfaceDestroyed");
		runing = false;

	}

	/**
	 * Feeds every event to the gesture detector and consumes it, so taps reach the game only
	 * through the detector's callbacks.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		gd.onTouchEvent(event);

		return true;
	}

	// 退出确认框中的两个按钮
	private void onExitgame(int x, int y) {
		// The two boxes work only while the exit prompt is up: the left one finishes the activity
		// and ends the process, the right one closes the prompt and drops its bitmap.
		if (isdianfanhui) {
			if (x > 125 && x < 200 && y > 400 && y < 465) {
				System.gc();
				mActive.finish();
				System.exit(0);
			}

			if (x > 290 && x < 360 && y > 400 && y < 465) {
				isdianfanhui = false;

				fhuiImg = null;

			}
		}
	}

	protected void hideNotify() {

	}

	/**
	 * Clears isLaidai nine frames after it is set: ztview counts 1 to 8, and the pass that takes
	 * it to 9 resets both.
	 */
	private void drawLaidai(Canvas g) {
		if (isLaidai) {
			ztview++;
			if (ztview > 8) {
				ztview = 0;
				isLaidai = false;
			}
		}
	}

	private void drawfanhui(Canvas g) {
	}

	private void createMediaPlayerSound() {

	}

	/**
	 * Pauses only a player that exists and is currently playing.
	 */
	private void pauseMediaPlayerSound() {
		if (mMediaPlayer != null) {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.pause();
			}
		}
	}

	/**
	 * Stops, resets and releases the player only while it is playing; a paused or idle player is
	 * left as it is.
	 */
	private void stopMediaPlayerSound() {
		if (mMediaPlayer != null) {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
				mMediaPlayer.reset();
				mMediaPlayer.release();
			}
		}
	}

	/**
	 * Resets per-run state before a game started from the menu: no pause or prompts, four lives,
	 * the player anchor at x -80 and a new five-slot infoList.
	 */
	private void gameIni() {

		pause = false;

		drawCount_ = 0;

		canExit = false;

		isover_ = false;

		// Five slots to match the keys r2_0 to r2_4 used by readRsDataIntoArray and
		// saveArrayIntoRs.
		infoList = new int[5];
		infoList[0] = 0;
		infoList[1] = 0;
		infoList[2] = 0;
		infoList[3] = 0;
		infoList[4] = 0;

		GAME_CURRENT = GAME_CANCLE;

		rdo = new Random();

		othertime = 0;

		angellose = 0;
		hpx = -80;
		hpy = 336;
		pressDown = 0;
		lifecount = 4;
		isSelectMenu = false;
		isPreInfo = false;
		lov = 0;

	}

	public void start() {

	}

	/**
	 * Loads assets/<fileName>.png; on any error it prints the trace and returns null, and a caller
	 * that then reads the bitmap's size throws, which drawGameView catches so only that frame is
	 * lost.
	 */
	public Bitmap getImageFromAssetFile(String fileName) {
		Bitmap timage = null;
		try {
			AssetManager am = mActive.getAssets();
			InputStream is = am.open(fileName + ".png");
			timage = BitmapFactory.decodeStream(is);
			is.close();

		} catch (Exception e) {
			e.printStackTrace();

		}
		return timage;
	}

	private void drawBitmapImg(Canvas gr, Bitmap img, int x, int y, int layer) {

		gr.drawBitmap(img, x, y, paint);

	}

	/**
	 * With trans 0, draws the w×h cell at (ix, iy) of a sprite sheet so it lands at (px, py): the
	 * canvas is clipped to the target box and the whole sheet is drawn shifted by (-ix, -iy).
	 * Example: the third 64-pixel frame has ix 128, so the sheet is drawn at px - 128 and only its
	 * columns 128 to 191 show.
	 */
	public void drawImageRegion(Canvas g, Bitmap img, int ix, int iy, int w,
			int h, int trans, int px, int py, int alpha) {
		// save and restore bracket the clip, so later draws on the same canvas are not confined to
		// this box.
		g.save();
		Matrix matrix = new Matrix();
		g.clipRect(px, py, px + w, py + h);
		switch (trans) {
		case 0: // TRANS_NONE
			g.drawBitmap(img, px - ix, py - iy, paint);
			break;
		case 1: // TRANS_MIRROR
			matrix.setScale(-1, 1);
			Bitmap tempImg = Bitmap.createBitmap(img, 0, 0, w, h, matrix, true);
			g.drawBitmap(tempImg, px, py, paint);
			break;
		case 2: // TRANS_ROT180
			matrix.setRotate(180);
			Bitmap tempImg1 = Bitmap.createBitmap(img, 0, 0, w, h, matrix,
					true);
			g.drawBitmap(tempImg1, px, py, paint);
			break;
		case 3: // TRANS_ROT90
			matrix.setRotate(90);
			Bitmap tempImg2 = Bitmap.createBitmap(img, 0, 0, w, h, matrix,
					true);
			g.drawBitmap(tempImg2, px, py, paint);
			break;
		default:
			break;
		}
		g.restore();
	}

	public void createBackMid(int in) {

	}

	public void playBackMid(int i) {
	}

	public void closedMid(int i) {

	}

	public void changeClosedMid(int i) {

	}

	/**
	 * Drops game bitmaps, level arrays and the player sprite and resets run flags, so the next
	 * game rebuilds everything: drawwukongback reloads the images, rebuilds ciPlace from gamelevel
	 * and recreates the sprite off screen.
	 */
	public void FreeGameSourse() {
		saveView = 0;

		stringForShow = "";

		gameback = null;
		kaipian = false;
		fruitPlace = null;

		isSelectMenu = false;
		isPreInfo = false;
		passGame = false;
		isPreInfo = false;
		isover_ = false;
		arrow = null;
		wk_ = null;

		miImg = null;

		cbnumImg = null;
		xImg22 = null;
		hnum20 = null;

		shuImg = null;
		upImg = null;
		rock1Img = null;
		baozha1Img = null;

		yunImg = null;

		qiangxxImg = null;

		shuiguoImg = null;

		luImg1 = null;

		gameback = null;
		wkongSprite1 = null;
		ludxMove = 0;

		highScore = 0;
		newdxMove = 0;
		zidanNum = null;
		niaoPlace = null;

		xiaoniaoFlyPlace = null;

		luPlace1 = null;

		shuPlace = null;

		zhangaiPlace = null;

		ciPlace = null;
		xiushiPlace = null;
		qiangxxImg = null;
		shuiguoPlace = null;
		shuiguoFlyPlace = null;
		gouguangPlace = null;

		isTishi = true;
		goup = 0;
		leftmove = 0;
		allAp = 0;
		pressDown = 0;
		gop1 = 0;
	}

	private void drawMainLevle(Canvas gr) {

	}

	public void onDrawGame(Canvas g) {

	}

	/**
	 * Renders the frame into the offscreen image, then draws that image onto the view canvas
	 * scaled by scaleWidth and scaleHeight.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		iG = canvas;
		drawGameView(gr);
		// A new scale-only matrix each frame keeps the mapping in onDown in step with the drawn
		// image.
		matrix = new Matrix(); // 缩放矩阵
		matrix.postScale(scaleWidth, scaleHeight);
		iG.drawBitmap(image, matrix, null);
		// Releases the run thread, which is polling this flag before it moves to the next frame.
		iPainCycle = true; // 可以取下张图片了
	}

	/**
	 * Picks the screen from drawStatus_. In the game state selectMenu runs until isSelectMenu is
	 * set and drawPregoInfo until isPreInfo is set, then drawGameScreen; starting from the menu or
	 * the level choice sets both flags, so play begins at once.
	 */
	public void drawGameView(Canvas gr) {

		try {

			switch (drawStatus_) {
			case -6:
				drawMainLevle(gr);

				drawLaidai(gr);
				break;
			case -2: // 加载
				drawFlashScreen(gr);
				break;
			case -1:
				drawIsOnSound();
				break; // 提示音乐

			case 0: // x-logo
				drawXLogo(gr);

				drawfanhui(gr);
				drawLaidai(gr);
				break;

			case 1: // 主菜单界面
				drawMainScreen(gr);

				drawfanhui(gr);
				drawLaidai(gr);
				othertime = 0;
				break;

			case 2: // 游戏界面
				if (!isSelectMenu) {

					selectMenu(gr);

				}
				if (isSelectMenu) {
					if (!isPreInfo) {// 初始化游戏
						drawPregoInfo(gr);
					} else if (playNum < 3) {

						drawGameScreen(gr);

					}
				}

				drawfanhui(gr);
				drawLaidai(gr);

				break;

			default:
				break;

			}
			// Reached only when the frame drew without throwing, which is what lets keyReleased
			// act.
			canChange = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stores the requested count in payNums and restarts curSendNumber at 0 before calling
	 * payMoney.
	 */
	private final void payMoneyInit(int payNum) {
		payNums = payNum;
		curSendNumber = 0;
		payMoney();
	}

	public final void payMoney() {

	}

	private final void payMoney2() {

	}

	private void drawMessageMS() {

	}

	private void drawMessageMSTwo() {

	}

	private void drawMessageMSThree() {

	}

	private void drawIsOnSound() {
	}

	private void isOnSound(int keyCode) {
	}

	public void keyPressed(int keyCode) {

	}

	/**
	 * Routes a tap in 800×480 coordinates by drawStatus_; the splash (-2) ignores taps. In states
	 * 0, 1 and 2 a tap with x above 0 only clears isLaidai while it is set; otherwise the screen
	 * handler runs unless the exit prompt is up, and onExitgame runs after it so the prompt's
	 * buttons see the same tap.
	 */
	public void pointerPressed(int x, int y) {

		switch (drawStatus_) {

		case -6:
			onMainLevel(x, y);

			break;
		case 0:
			if (!isLaidai) {
				if (!isdianfanhui) {
					onXLogo(x, y);
				}
				onExitgame(x, y);
			} else {
				if (x > 0) {
					isLaidai = false;
				}
			}

			break;

		case 1: // 主菜单
			if (!isLaidai) {
				if (!isdianfanhui) {
					onMainScreen(x, y);
				}
				onExitgame(x, y);
			} else {
				if (x > 0) {
					isLaidai = false;
				}
			}

			break;

		case 2: // 游戏
			if (!isLaidai) {
				// Game taps count only once both pre-game flags are set and isFaSMS is clear.
				if (!isFaSMS && isSelectMenu && isPreInfo) {
					if (!isdianfanhui) {
						onGameScreen(x, y);
					}
					onExitgame(x, y);
				}

			} else {
				if (x > 0) {
					isLaidai = false;
				}
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Leaves the logo for the main menu once drawXLogo has raised moveDown to 10, which takes five
	 * frames, and drops the logo bitmaps.
	 */
	private void onXLogo(int keyCode) {
		if (moveDown >= 10) {

			logo_ = null;
			anykey = null;
			nvImg = null;
			drawStatus_ = 1;
		}
	}

	/**
	 * Touch form of the same step; a tap at x 0 does not count.
	 */
	private void onXLogo(int x, int y) {
		if (moveDown >= 10 && x > 0) {

			logo_ = null;
			anykey = null;
			nvImg = null;
			drawStatus_ = 1;
		}
	}

	/**
	 * A tap right of x 710 and above y 85 goes back to the main menu. Four 86-pixel level buttons
	 * at y 200 to 286 start at x 40, 140, 240 and 340; for example x 150 falls in button 1 (140 to
	 * 226).
	 */
	private void onMainLevel(int x, int y) {
		if (x > WIDTH - 90 && y < 85) {

			drawStatus_ = 1;
			menuStatus_ = 0;
			currentKeyCode = 0;
			gamelevelback_ = null;
			fh_ = null;

		}
		// The back test does not return, but a back tap lies above y 200, so no button matches and
		// golevel becomes -1.
		int tempx = -1;
		for (int i = 0; i < 4; i++) {
			if (x > i % 4 * 100 + 40 && x < i % 4 * 100 + 40 + 86 && y > 200
					&& y < 200 + 86) {
				tempx = i;
				break;
			}
		}
		golevel = tempx;

		// gamelevel is the highest level that may be picked here, and it is then overwritten with
		// the chosen one.
		if (golevel <= gamelevel && golevel != -1) {
			// 进入游戏开始
			FreeMenuSourse();

			gamelevelback_ = null;
			fh_ = null;

			canChange = false;
			drawStatus_ = 2;
			isFaSMS = false;
			isFaTwo = false;
			changmoshi = 0;
			isSelectMenu = true;
			isPreInfo = true;
			gamelevel = golevel;
		}
	}

	/**
	 * Main-menu taps: the speaker toggle (x above 700, y above 400) and the start box at x 340 to
	 * 460, y 230 to 340.
	 */
	private void onMainScreen(int x, int y) {

		if (menuStatus_ == 2) {

			if (y > 333 && x > WIDTH / 2 - 10) { // 下
			}
			if (y < 333 && y > 290 && x > WIDTH / 2 - 10) { // 上
			}
		}

		if (menuStatus_ == 0 && x > WIDTH - 100 && x < WIDTH && y > HEIGHT - 80) {
			isSound = (!isSound);
		}
		if (x > 150 && x < 500 && menuStatus_ == 0) {
			// A tap in the start box first resets currentKeyCode to 0 so the start test right
			// after it can pass.
			if (x > 340 && x < 460 && y > 230 && y < 340) {
				if (currentKeyCode != 0) {
					currentKeyCode = 0;
				}
			}
			if (currentKeyCode == 0 && x > 340) {
				// The game starts only when MainActive's pname, packageNames and versionName equal
				// paname, pagename and vname; otherwise the tap does nothing.
				if (x < 460 && y > 230 && y < 340 && MainActive.pname
						.equals(paname)
						&& MainActive.packageNames.equals(pagename)
						&& MainActive.versionName.equals(vname)) { // 开始
					// Starting frees the menu bitmaps, enters state 2 at level 0 with both
					// pre-game flags set, plays the start sound if enabled and posts what 2 to
					// handlerMsg.
					FreeMenuSourse();
					canChange = false;
					drawStatus_ = 2;

					gameIni();

					isFaSMS = false;
					isFaTwo = false;
					changmoshi = 0;
					gamelevel = 0;
					isSelectMenu = true;
					isPreInfo = true;
					isfan_ = false;

					if (isSound) { // 音乐

						soundPlay.play(playclink, 1, 1, 0, 0, 1);
					}
					Message msg = new Message();
					msg.what = 2;
					handlerMsg.sendMessage(msg);

				}
			}

			if (x > 340 && x < 430 && y > 480 && y < 560
					&& (currentKeyCode == 2)) { // 帮助
				if (menuStatus_ == 0) {
					menuStatus_ = 2;
					return;
				}
				if (menuStatus_ == 0) {
					strsToShow = null;
				}

				menuCount_ = 0;

			}

			if (currentKeyCode == 4 && y > 645) { // 关于

			}

		}

		if (x > WIDTH - 100 && y > HEIGHT - 120 && menuStatus_ > 0
				&& (currentKeyCode == 2 && menuStatus_ == 2)) {
			menuStatus_ = 0;

			strsToShow = null;

			menuCount_ = 0;
		}
	}

	private void onMainScreen(int keyCode) {

	}

	/**
	 * The pause box at x 730 to 790, y 10 to 66 opens the quit prompt when no help, settings,
	 * failure, win or prompt is showing. Any other tap is tested in turn against the speaker
	 * toggle, the quit prompt, the failure buttons and finally the jump.
	 */
	private void onGameScreen(int x, int y) {

		if (x > (WIDTH - 70) && x < (WIDTH - 10) && y > 10 && y < 66
				&& !isHelp && !isMusic && !isover_ && !passGame && !canExit) {
			canExit = true;
			isHelp = false;
			isMusic = false;
			// Posts what 2 at most twice per MainCanvas, since opengnum is never reset here, and
			// only after chapinN passes 40; resetting it to 10 means 31 more game ticks before the
			// next one can qualify.
			if (chapinN > 40 && opengnum < 2) {
				Message msg = new Message();
				msg.what = 2;
				handlerMsg.sendMessage(msg);
				opengnum++;
				chapinN = 10;
			}
		} else {

			if (x > WIDTH - 100 && x < WIDTH && y > HEIGHT - 80) {
				isSound = (!isSound);
			}

			if (canExit) {
				// Quit prompt: the left box closes it and resumes play, the right box frees the
				// game and returns to the main menu; both return so the same tap cannot also jump.
				if (x > 260 && x < 385 && y > 235 && y < 300) {
					canExit = false;
					rightsaveImg = null;
					return;
				}
				if (x > 425 && x < 550 && y > 235 && y < 300) {
					FreeGameSourse(); // 释放资源

					rightsaveImg = null;
					canExit = false;
					canChange = false;
					drawStatus_ = 1;
					menuStatus_ = 0;
					currentKeyCode = 0;
					passokTX = 0;
					return;
				}
			}

			if (isHelp) {
				if (y > 333 && x > WIDTH / 2 - 10) { // 下
				}
				if (y < 333 && y > 290 && x > WIDTH / 2 - 10) { // 上
				}
			}

			if (isover_ && changmoshi == 0) {
				// jishiover above 30 means the failure buttons have finished sliding in. Continue
				// clears the level's obstacles so they are rebuilt, costs one life and starts the
				// xiaH heart animation; the left box returns to the menu.
				if (x > 530 && x < 620 && y > 240 && y < 300 && jishiover > 30) { // 继续
					jishiover = 0;
					tjadd_ = 0;
					isover_ = false;
					passGame = false;

					gameoverImg = null;
					qiangxxImg = null;

					zhangaiPlace = null;
					ciPlace = null;
					xiushiPlace = null;
					qiangxxImg = null;
					gouguangPlace = null;
					zi2_ = null;
					tongjiImg_ = null;
					isTishi = true;

					leftmove = 0;

					pressDown = 0;
					hpx = -180;
					hpy = 336;
					// With the sprite null, drawwukongback recreates it at x -180 on the next
					// frame.
					wkongSprite1 = null;
					if (lifecount > 0) {
						lifecount--;
					}
					xiaH = 1;

				} else if (x > 190 && x < 280 && y > 240 && y < 300
						&& jishiover > 30) {

					FreeGameSourse(); // 释放资源
					gameoverImg = null;
					jishiover = 0;
					tjadd_ = 0;
					drawStatus_ = 1;
					menuStatus_ = 0;
					currentKeyCode = 0;

				}

			}

			if (isover_) {
			}
			if (!passGame && !isover_ && !canExit && changmoshi == 0) {
				if (x > (WIDTH - 70) && x < (WIDTH - 10) && y > 10 && y < 70) {

				} else if (x > (WIDTH - 70) && y > HEIGHT - 65) {

				} else {

					// A jump needs the sprite on the ground (DY 0), no jump in progress, the
					// sprite past x -60 and a frame below 3. It enters state 11 with a target 120
					// pixels higher: from the ground at y 336, hpy becomes 216.
					if (wkongSprite1 != null && wkongSprite1.DY == 0 // 只能跳一次
							&& pressDown == 0 && wkongSprite1.positionX > -60
							&& wkongSprite1.currentFrame < 3) {
						wkongSprite1.DX = 10;
						wkongSprite1.DY = -40;
						wkongSprite1.state = 11;
						hpy = wkongSprite1.positionY - 120;
						pressDown = 1;

						// tux and tuy keep the take-off point where drawGameScreen draws the dust
						// puff.
						tux = wkongSprite1.positionX;
						tuy = wkongSprite1.positionY;

						if (isSound) {
							soundPlay.play(jumpclink, 1, 1, 0, 0, 1);
						}
					}
				}
			}
		}
	}

	private void onGameScreen(int keyCode) {

	}

	private void drawExitMusic(Canvas gr) {
		if (isMusic) {
			MainScreenDrawSetting(gr);

		}

	}

	private void drawExitHelp(Canvas gr) {
		if (isHelp) {
			MainScreenDrawHelp(gr);

		}

	}

	public void keyReleased(int keyCode) {
		if (canChange) {

			switch (drawStatus_) {

			default:
				break;
			}
		}
	}

	@Override
	public void run() {

		while (runing) {

			try {
				if (!pause) { // 没有暂停的情况
					// Timer stands still while any overlay or prompt is open, so blinking and
					// sprite frames freeze with it.
					if (!isHelp && !isMusic && !canExit && !isLaidai
							&& !isdianfanhui) {
						Timer++;
					}

					if (Timer > 5000) {
						Timer = 0;
					}

					// chapinN counts game ticks, capped at 1600, and gates the message sent from
					// the pause box.
					if (drawStatus_ == 2) {
						if (chapinN < 1600) {
							chapinN++;
						}
					}

				}

				if (isover_) {

					// drawGameover raises jishiover by one per frame and this loop runs once per
					// frame, so it equals 5 on about one tick per failure; overNcha therefore
					// counts failures, and what 2 goes out on the second and on the fourth to
					// sixth.
					if (jishiover == 5) {
						overNcha++;
						if (overNcha == 2) {
							Message msg = new Message();
							msg.what = 2;
							handlerMsg.sendMessage(msg);
						}

						if (overNcha > 3 && overNcha < 7) {
							Message msg = new Message();
							msg.what = 2;
							handlerMsg.sendMessage(msg);
						}
					}

				}
				if (passGame) {
					// While a level is won and douhua is 8, each tick posts what 3, on the first
					// three levels only.
					if (douhua == 8 && gamelevel < 3) { // 前3关通过
						Message msg = new Message();
						msg.what = 3;
						handlerMsg.sendMessage(msg);
					}

				}
				// Frame handshake: clear the flag, ask the UI thread to redraw, then poll until
				// onDraw sets it again, so logic never runs ahead of painting; polling in 100 ms
				// steps means a tick usually lasts at least 100 ms. Any exception, an interrupt
				// included, is ignored and the loop goes on.
				iPainCycle = false;
				postInvalidate();
				while (iPainCycle == false) {
					Thread.sleep(100);
				}

				// Sleeps another 100 ms when less than nSleep (30) ms has passed since the last
				// tick.
				if (lastTime == 0)
					lastTime = System.currentTimeMillis();
				else {
					waitTime = System.currentTimeMillis() - lastTime;
					if (waitTime < nSleep)
						Thread.sleep(100);
					lastTime = System.currentTimeMillis();
				}
			} catch (Exception e) {
			}

		}
	}

	/**
	 * Alternate frame loop that draws through holder with a fixed 80 ms budget per frame and a
	 * Timer that wraps at 1000 instead of 5000.
	 */
	public void runMM() {
		long start;
		while (runing) {
			start = System.currentTimeMillis();
			Canvas bgcanvas = null;

			if (!pause) {
				if (!isHelp && !isMusic && !canExit && !isLaidai
						&& !isdianfanhui) {
					Timer++;
				}
				if (Timer > 1000) {
					Timer = 0;
				}

				try {
					bgcanvas = holder.lockCanvas();
					synchronized (holder) {
						if (bgcanvas != null) {
							onDraw(bgcanvas);
						}
					}
				} finally {
					// unlockCanvasAndPost sits in finally so a throwing onDraw still releases the
					// surface.
					if (bgcanvas != null) {
						holder.unlockCanvasAndPost(bgcanvas);
					}

				}
			}

			// Example: a frame that took 30 ms sleeps 50 ms; one that took 95 ms sleeps 0.
			long end = System.currentTimeMillis();
			// 每帧约80毫秒
			long ti = 80 - (end - start) > 0 ? 80 - (end - start) : 0;

			try {
				Thread.sleep(ti);
			} catch (Exception e) {

				e.printStackTrace();

			}

		}
	}

	/**
	 * Shows the splash image centred on white while drawCount_ is 1 to 17, then drops it and moves
	 * to the main menu on the 18th frame.
	 */
	private void drawFlashScreen(Canvas gr) {
		drawCount_++;
		if (drawCount_ < 18) {
			setColor(255, 255, 255);

			gr.drawRect(0, 0, WIDTH, HEIGHT, paint);
			if (flashImage_ == null) {
				flashImage_ = getImageFromAssetFile("drawable/flash_11");

			}

			drawBitmapImg(gr, flashImage_, (WIDTH - flashImage_.getWidth()) / 2,
					(HEIGHT - flashImage_.getHeight()) / 2, 0);

		} else {

			drawCount_ = 0;

			flashImage_ = null;
			flashM_ = null;

			drawStatus_ = 1;
		}
	}

	private void drawLOGOZI() {

	}

	/**
	 * Raises moveDown 2 per frame up to 60.
	 */
	private void drawLogoX() {

		if (moveDown < 60) {
			moveDown += 2;
		}
	}

	/**
	 * Same as getImageFromAssetFile but for .jpg assets.
	 */
	public Bitmap getJPGFromAssetFile(String fileName) {
		Bitmap timage = null;
		try {
			AssetManager am = mActive.getAssets();
			InputStream is = am.open(fileName + ".jpg");
			timage = BitmapFactory.decodeStream(is);
			is.close();

		} catch (Exception e) {
			e.printStackTrace();

		}
		return timage;
	}

	/**
	 * Black screen, full-size logo, and once moveDown reaches 10 a blinking prompt: it shows while
	 * Timer / 4 is even, so Timer 0 to 3 shows it and 4 to 7 hides it.
	 */
	private void drawXLogo(Canvas gr) {
		setColor(0, 0, 0);

		gr.drawRect(0, 0, WIDTH, HEIGHT, paint);
		if (logo_ == null) {
			logo_ = getImageFromAssetFile("drawable/bg/jmenu");
		}
		if (anykey == null) {
			anykey = getImageFromAssetFile("drawable/anykey1");
		}

		if (moveDown < 20) {
			moveDown += 2;
		}
		drawBitmapImg(gr, logo_, 0, 0, 0);

		if ((Timer / 4) % 2 == 0 && moveDown >= 10) {
			drawBitmapImg(gr, anykey, (WIDTH - anykey.getWidth()) / 2, HEIGHT
					- 180, 0);
		}

	}

	/**
	 * menuStatus_ 0 draws the menu: background, pulsing start button, a walking and hopping sprite
	 * along the bottom, and the speaker icon at (747, 435); 1 and 2 hand over to settings and
	 * help.
	 */
	private void drawMainScreen(Canvas gr) {

		if (menuStatus_ == 0) {
			setColor(213, 230, 156);
			gr.drawRect(0, 0, WIDTH, HEIGHT, paint);
			if (menuback == null) {
				menuback = getImageFromAssetFile("drawable/bg/jmenu");
			}
			drawBitmapImg(gr, menuback, 0, 0, 0);

			if (jiantou2_ == null) {
				jiantou2_ = getImageFromAssetFile("drawable/g_play");
			}

			// 开始按钮的缩放动画
			if (sf_ == 0) {
				// The start button's side swings between 40 and 140 pixels in steps of 20: it
				// grows until past 130, then shrinks until below 60. zoomImg makes a new bitmap of
				// that size each frame, centred at (400, 240).
				if (angel_ < 130) {
					angel_ += 20;
				} else {
					sf_ = 1;
				}
			}
			if (sf_ == 1) {
				if (angel_ >= 60) {
					angel_ -= 20;
				} else {
					sf_ = 0;
				}
			}
			zoom_img = zoomImg(jiantou2_, angel_, angel_);
			this.drawInCenter(gr, zoom_img, 400, 240);

			if (k88_ == null) {
				k88_ = getImageFromAssetFile("drawable/bg/k88");
			}

			k3_++;
			if (k3_ > 20000) {
				k3_ = 0;
			}

			// lineM runs 0 to 89 and places the sprite at x = lineM × 10 - 60; ranges 15-24 and
			// 40-49 lift it 10 pixels a frame, 25-34 and 50-59 bring it back, and the rest keep it
			// at y 328. Example: lineM 20 gives x 140, y 278. Ranges 0-14 and 35-39 hold frame 0;
			// elsewhere the frame (k3_ / 2) % 6 changes every second tick.
			lineM++;

			if (lineM < 15) {

				this.drawImageRegion(gr, k88_, 0, 0, 64, 64, 0, lineM * 10
						- 60, HEIGHT -88 - 64, 0);

			} else if (lineM < 25) {

				this.drawImageRegion(gr, k88_, (k3_ / 2) % 6 * 64 + 0, 0, 64,
						64, 0, lineM * 10 - 60, HEIGHT -88 - 64
								- (lineM - 15) * 10, 0);

			} else if (lineM < 35) {
				this.drawImageRegion(gr, k88_, (k3_ / 2) % 6 * 64 + 0, 0, 64,
						64, 0, lineM * 10 - 60, HEIGHT -88 - 64 - 100
								+ (lineM - 25) * 10, 0);
			} else if (lineM < 40) {

				this.drawImageRegion(gr, k88_, 0, 0, 64, 64, 0, lineM * 10
						- 60, HEIGHT -88 - 64, 0);

			} else if (lineM < 50) {
				this.drawImageRegion(gr, k88_, (k3_ / 2) % 6 * 64 + 0, 0, 64,
						64, 0, lineM * 10 - 60, HEIGHT - 88 - 64
								- (lineM - 40) * 10, 0);

			} else if (lineM < 60) {
				this.drawImageRegion(gr, k88_, (k3_ / 2) % 6 * 64 + 0, 0, 64,
						64, 0, lineM * 10 - 60, HEIGHT - 88 - 64 - 100
								+ (lineM - 50) * 10, 0);
			} else if (lineM < 90) {

				this.drawImageRegion(gr, k88_, (k3_ / 2) % 6 * 64 + 0, 0, 64,
						64, 0, lineM * 10 - 60, HEIGHT - 88 - 64, 0);

			} else
				lineM = 0;

			if (sound_on == null) {
				sound_on = getImageFromAssetFile("drawable/button_music");

			}
			if (sound_off == null) {
				sound_off = getImageFromAssetFile("drawable/button_music_off");

			}

			if (isSound) {
				drawBitmapImg(gr, sound_on, WIDTH - 53, HEIGHT - 45, 0);
			} else {
				drawBitmapImg(gr, sound_off, WIDTH - 53, HEIGHT - 45, 0);
			}

			if (!isLaidai && !isdianfanhui && !isfan_) {

			}

			if (!isLaidai && !isdianfanhui && isSound) {

			}

			switch (currentKeyCode) {

			default:
				break;

			}

		} else if (menuStatus_ == 1) {
			// 游戏设置

			MainScreenDrawSetting(gr);
		} else if (menuStatus_ == 2) {
			MainScreenDrawHelp(gr);
		}

	}

	public void drawTexiao(int j) {
		if (j == 0) {

		}

		if (j == 1) {

		}

		if (j == 2) {

		}

		if (j == 3) {

		}

	}

	/**
	 * Help page: one full-screen image with a "返  回" label at (688, 380).
	 */
	private void MainScreenDrawHelp(Canvas gr) {
		try {
			setColor(254, 248, 183);
			gr.drawRect(0, 0, WIDTH, HEIGHT, paint);
			if (updown_ == null) {
				updown_ = getImageFromAssetFile("drawable/hlps");
			}
			gr.drawBitmap(updown_, 0, 0, paint);

		} catch (Exception e) {
			e.printStackTrace();
		}

		setColor(255, 255, 255);
		gr.drawText("返  回", WIDTH - fW * 4, HEIGHT - 100, paint);
	}

	/**
	 * Sound settings page; the arrow sits beside the first option (y 122) when isSound is on and
	 * beside the second (y 170) when off.
	 */
	private void MainScreenDrawSetting(Canvas gr) {

		setColor(254, 248, 183);
		gr.drawRect(0, 0, WIDTH, HEIGHT, paint);

		if (arrow == null) {

			arrow = getImageFromAssetFile("drawable/jn");
		}
		setColor(0, 0, 0);

		gr.drawText("声音设置", WIDTH / 2 - fW * 4 / 2 - 0, 36, paint);

		setColor(0, 0, 0);

		gr.drawText("打开声音", (WIDTH - fW * 4) / 2, 142, paint);

		gr.drawText("关闭声音", (WIDTH - fW * 4) / 2, 188, paint);

		gr.drawText("返   回", WIDTH - fW * 4, HEIGHT - 100, paint);

		if (isSound) {
			drawBitmapImg(gr, arrow, (WIDTH - fW * 4) / 2 - 50, 122, 0);

		} else {
			drawBitmapImg(gr, arrow, (WIDTH - fW * 4) / 2 - 50, 170, 0);
		}

	}

	/**
	 * About page: wraps its text once with format to 724 pixels (800 - 20 - 2 × fW) and shows up
	 * to 9 lines from the offset in menuCount_.
	 */
	private void MainScreenDrawAbout(Canvas gr) {

		try {
			setColor(254, 248, 183);
			gr.drawRect(0, 0, WIDTH, HEIGHT, paint);
			if (strsToShow == null) {

				String temp = "[游戏名称]：冒险小王子\n\n[版本号]：1.1\n\n";
				temp += "感谢您的下载！\n\n";
				strsToShow = this.format(temp, WIDTH - 20 - fW * 2);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		setColor(0, 0, 0);
		gr.drawText("关于信息", WIDTH / 2 - fW * 4 / 2 - 0, 40, paint);

		gr.drawText("返  回", WIDTH - fW * 4, HEIGHT - 100, paint);
		menuCount_ = drawStringHelp(gr, strsToShow, 23, 95, menuCount_, 9);

	}

	private int drawStringHelp(Canvas gr, String[] str, int x, int y,
			int deffCount, int showLineCount) {
		int lineair = 5;
		int temp = deffCount;
		if (temp <= 0)
			temp = 0;
		linemax = str.length;
		if (temp >= str.length - 1 - 1)
			temp = str.length - 1 - 1;
		setColor(0, 0, 0);

		for (int i = 0; i < showLineCount; i++) {
			if (i + temp < str.length)// 有些不足9行也要处理
				gr.drawText(str[i + temp], x, y + i * (fH + lineair), paint);
		}
		return temp;
	}

	/**
	 * Drops menu bitmaps and text and rewinds lineM, so the walking sprite starts over when the
	 * menu returns.
	 */
	public void FreeMenuSourse() {
		strsToShow = null;
		logo_ = null;
		xinImg1 = null;
		xinImg2 = null;
		jiantou1_ = null;
		jiantou2_ = null;
		menuback = null;
		logoImagezi_ = null;
		lineM = 0;
		menuziImg = null;
		arrowM = null;
		helpback = null;
		about_help = null;
	}

	/**
	 * Quit prompt image centred horizontally at y 80; its two buttons are the boxes tested in
	 * onGameScreen.
	 */
	private void drawQuit(Canvas gr) {

		if (rightsaveImg == null) {
			rightsaveImg = getImageFromAssetFile("drawable/quit_m");

		}
		drawBitmapImg(gr, rightsaveImg, (WIDTH - rightsaveImg.getWidth()) / 2,
				80, 0);
	}

	/**
	 * Marks the in-range cell at (row, col) as visited (slot 4 = -1) when its slot 2 is not -1;
	 * positions outside the grid are ignored.
	 */
	private int getCount(int row, int col) {

		int c = 0;
		if ((row >= 0) && (row < ge_row)) {
			if ((col >= 0) && (col < ge_col)) {
				if (fruitPlace[ge_col * row + col][2] != -1) {
					fruitPlace[ge_col * row + col][4] = -1; // 记录是否搜索过

				}
			}
		}
		return c;
	}

	private void drawGameoverOne(Canvas gr) {

	}

	/**
	 * Failure sequence keyed on jishiover, which climbs by one per frame to 55: frame 2 plays the
	 * failure sound, frames 1 to 4 draw three smoke puffs drifting up and right from the hit
	 * point, frames up to 7 bring the banner in, 8 to 24 hold it, and from 25 the buttons appear
	 * or, with no lives left, the game ends.
	 */
	private void drawGameover(Canvas gr) {
		if (isover_) { // 游戏结束
			if (jishiover < 55) {
				jishiover++;
			}
			if (jishiover == 2 && !canExit && !isLaidai) { // 音效
				if (isSound)
					soundPlay.play(getclink, 1, 1, 0, 0, 1);
			}
			// The bitmap is chosen once and kept until set to null, so the banner matches
			// lifecount at the moment of failure.
			if (lifecount > 0) {

				if (gameoverImg == null) {
					gameoverImg = getImageFromAssetFile("drawable/failure_");

				}

			} else {
				if (gameoverImg == null) {
					gameoverImg = getImageFromAssetFile("drawable/bg/lose");

				}
			}

			if (hhoverImg == null) {
				hhoverImg = getImageFromAssetFile("drawable/jian0");

			}
			if (jishiover < 5) {
				overhx += 10;
				overhy -= 15;

				this.drawImageRegion(gr, hhoverImg, (jishiover % 4) * 145 + 0,
						0, 145, 140, 0, overhx, overhy - 60, 0);

				this.drawImageRegion(gr, hhoverImg, (jishiover % 3) * 145 + 0,
						0, 145, 140, 0, overhx + 30, overhy - 120, 0);

				this.drawImageRegion(gr, hhoverImg, (jishiover % 3) * 145 + 0,
						0, 145, 140, 0, overhx - 60, overhy - 120, 0);
			}
			if (jishiover < 8) {

				if (lifecount > 0) {
					// The banner slides down 100 pixels per frame, from y -200 at frame 1 to 200
					// at frame 5; with no lives left the lose image spins 30° per frame instead.
					gr.drawBitmap(gameoverImg,
							WIDTH / 2 - gameoverImg.getWidth() / 2,
							jishiover * 100 - 300, paint);
				} else {
					if (angellose < 360) {
						angellose += 30;
					} else {
						angellose = 0;
					}
					Bitmap lose_x = adjustPhotoRotation(gameoverImg, angellose);
					this.drawInCenter(gr, lose_x, 400, 240);

				}

			} else if (jishiover < 25) {
				if (lifecount > 0) {

					gr.drawBitmap(gameoverImg,
							WIDTH / 2 - gameoverImg.getWidth() / 2, 180, paint);
				} else {
					this.drawInCenter(gr, gameoverImg, 400, 240);
				}

			} else if (jishiover < 60) {

				if (lifecount > 0) {
					drawOverTimerList(gr);
				} else {
					// With no lives left the game resets at jishiover 25 and returns to the main
					// menu, so the buttons never show.
					FreeGameSourse(); // 释放资源
					gameoverImg = null;
					angellose = 0;
					jishiover = 0;
					tjadd_ = 0;
					drawStatus_ = 1;
					menuStatus_ = 0;
					currentKeyCode = 0;

				}
			}

		}

	}

	/**
	 * Slides the two failure buttons in over 8 frames, the left one from x -150 to 200 and the
	 * right one from 890 to 540, ending over the boxes at 190-280 and 530-620 that onGameScreen
	 * tests.
	 */
	private void drawOverTimerList(Canvas gr) {
		if (chonglaiImg_ == null) {
			chonglaiImg_ = getImageFromAssetFile("drawable/jixu");
		}

		if (fanhuiImg_ == null) {
			fanhuiImg_ = getImageFromAssetFile("drawable/chonglai");
		}
		if (tjadd_ < 8) {
			tjadd_++;
		}
		gr.drawBitmap(fanhuiImg_, (tjadd_ * 50) - 200, 250, paint);
		gr.drawBitmap(chonglaiImg_, (WIDTH + 140) - tjadd_ * 50, 250, paint);

	}

	private void paiIni() {

	}

	private void drawTime(int x, int y) {

	}

	private void iniLoad() {

	}

	/**
	 * Returns a per-step velocity toward (toX, toY): the longer axis moves 50 and the shorter a
	 * truncated share of 50, both multiplied by factor. Example: (0, 0) to (200, 100) gives 50 and
	 * 25, and with factor 2, {100, 50}. Equal distances give 50 on both axes, so identical points
	 * yield {50, 50} times factor.
	 */
	public int[] SetFlyget(int fromX, int fromY, int toX, int toY, int factor) {
		byte speed = 50;
		int dx;
		int dy;
		if (Math.abs(fromX - toX) > Math.abs(fromY - toY)) {
			if (toX < fromX) {
				dx = -speed;
			} else {
				dx = speed;
			}
			if (toY < fromY) {
				dy = -(Math.abs(fromY - toY) * speed / Math.abs(fromX - toX));
			} else {
				dy = Math.abs(fromY - toY) * speed / Math.abs(fromX - toX);
			}
		} else if (Math.abs(fromX - toX) < Math.abs(fromY - toY)) {
			if (toY < fromY) {
				dy = -speed;
			} else {
				dy = speed;
			}
			if (toX < fromX) {
				dx = -(Math.abs(fromX - toX) * speed / Math.abs(fromY - toY));
			} else {
				dx = Math.abs(fromX - toX) * speed / Math.abs(fromY - toY);
			}
		} else {
			if (toY < fromY) {
				dy = -speed;
			} else {
				dy = speed;
			}
			if (toX < fromX) {
				dx = -speed;
			} else {
				dx = speed;
			}
		}
		return new int[] { dx * factor, dy * factor };
	}

	/**
	 * Fills a band twice the screen width with the pale yellow background.
	 */
	private void drawbackone(Canvas gr) {
		setColor(255, 244, 139);
		gr.drawRect(0, 0, WIDTH * 2, HEIGHT, paint);
	}

	private void checkIsNotChange() {

	}

	private void checkLink() {

	}

	private void golinkxiao() {

	}

	private void checkdown() {

	}

	private void bodydown() {

	}

	private void drawTop(Canvas gr) {

	}

	private void drawPassLevel(Canvas gr) {

	}

	private void drawJiaoHuanMoshiBack(Canvas gr) {

	}

	private void drawViewGuanka(Canvas gr) {

	}

	private void drawBack(Canvas gr) {
		setColor(255, 244, 139);
		gr.drawRect(0, 0, WIDTH, HEIGHT, paint);
	}

	private void checkXiao() {

	}

	/**
	 * Flood fill that adds to cleanNum every cell joined up, down, left or right to (row, col)
	 * that holds picNum, marking each so it counts once; unlike searchCell it never enters the
	 * last row. Recursion can go as deep as the number of matching cells.
	 */
	private void onesearchCell(int picNum, int row, int col) {
		if (row >= 0 && row < ge_row - 1 && col >= 0 && col < ge_col
				&& fruitPlace[ge_col * row + col][2] == picNum
				&& fruitPlace[ge_col * row + col][4] != -1) {
			if (fruitPlace[ge_col * row + col][2] == picNum) {
				fruitPlace[ge_col * row + col][4] = -1;
				cleanNum++;
			}
			onesearchCell(picNum, row - 1, col);
			onesearchCell(picNum, row + 1, col);
			onesearchCell(picNum, row, col - 1);
			onesearchCell(picNum, row, col + 1);
		}
	}

	private void checkXiaoTwo() {

	}

	private void flyxing() {

	}

	/**
	 * Same flood fill over the whole grid. Example: three matching cells in an L, started at the
	 * corner, raise cleanNum by 3; a cell already marked -1 stops the walk.
	 */
	private void searchCell(int picNum, int row, int col) {
		if (row >= 0 && row < ge_row && col >= 0 && col < ge_col
				&& fruitPlace[ge_col * row + col][2] == picNum
				&& fruitPlace[ge_col * row + col][4] != -1) {
			if (fruitPlace[ge_col * row + col][2] == picNum) {
				fruitPlace[ge_col * row + col][4] = -1;
				cleanNum++;
			}
			searchCell(picNum, row - 1, col);
			searchCell(picNum, row + 1, col);
			searchCell(picNum, row, col - 1);
			searchCell(picNum, row, col + 1);
		}
	}

	private void down(int row, int col) {

	}

	/**
	 * Applies down to the cell above and to the cell on the right.
	 */
	private void movedown(int row, int col) {
		down(row - 1, col);
		down(row, col + 1);
	}

	/**
	 * Two-digit number from 6×9 glyphs, drawn on the gr field: below 10 a 0 comes first, so 7
	 * shows as 0 then 7 eight pixels apart; 100 and above draw nothing.
	 */
	private void drawshuziTimer(int m, int px, int py) {
		if (m <= 9) {
			drawImageRegion(gr, pnumImg, 0, 0, 6, 9, 0, px, py, 0);
			drawImageRegion(gr, pnumImg, m * 6, 0, 6, 9, 0, px + 8, py, 0);
		}
		if (m >= 10 && m < 100) {
			drawImageRegion(gr, pnumImg, m / 10 * 6, 0, 6, 9, 0, px, py, 0);
			drawImageRegion(gr, pnumImg, m % 10 * 6, 0, 6, 9, 0, px + 8, py, 0);
		}
	}

	/**
	 * Number from img with 21×28 glyphs; negatives show 0, two digits start 15 pixels left of px,
	 * and 100 or more fall back to text.
	 */
	private void drawMMlevle(Canvas gr, Bitmap img, int m, int px, int py) {
		int pwx = 21;
		int pwh = 28;
		if (m <= 9) {
			if (m < 0) {
				m = 0;
			}
			drawImageRegion(gr, img, m * pwx, 0, pwx, pwh, 0, px, py, 0);
		}
		if (m >= 10 && m < 100) {
			drawImageRegion(gr, img, m / 10 * pwx, 0, pwx, pwh, 0, px - 15, py, 0);
			drawImageRegion(gr, img, m % 10 * pwx, 0, pwx, pwh, 0, px - 15 + pwx,
					py, 0);
		}
		if (m >= 100) {
			setColor(0, 0, 0);
			gr.drawText(" " + m, px, py, paint);
		}
	}

	/**
	 * Left-aligned number of up to five glyphs pwx wide from shuzilevImg, with digits taken by
	 * division and remainder: 4705 gives 4, 7, 0, 5 and 38216 gives 3, 8, 2, 1, 6. 100000 and
	 * above fall back to text.
	 */
	private void drawMoreScore(Canvas gr, int m, int px, int py, int pwx,
			int pwh) {
		if (m <= 9) {
			if (m < 0) {
				m = 0;
			}
			drawImageRegion(gr, shuzilevImg, m * pwx, 0, pwx, pwh, 0, px, py, 0);
		}
		if (m >= 10 && m < 100) {
			drawImageRegion(gr, shuzilevImg, m / 10 * pwx, 0, pwx, pwh, 0, px,
					py, 0);
			drawImageRegion(gr, shuzilevImg, m % 10 * pwx, 0, pwx, pwh, 0, px
					+ pwx, py, 0);
		}
		if (m >= 100 && m < 1000) {
			drawImageRegion(gr, shuzilevImg, m / 100 * pwx, 0, pwx, pwh, 0, px,
					py, 0);
			drawImageRegion(gr, shuzilevImg, (m - m / 100 * 100) / 10 * pwx, 0,
					pwx, pwh, 0, px + pwx, py, 0);
			drawImageRegion(gr, shuzilevImg, (m - m / 100 * 100) % 10 * pwx, 0,
					pwx, pwh, 0, px + pwx * 2, py, 0);
		}
		if (m >= 1000 && m < 10000) {
			drawImageRegion(gr, shuzilevImg, m / 1000 * pwx, 0, pwx, pwh, 0, px,
					py, 0);
			drawImageRegion(gr, shuzilevImg, (m - m / 1000 * 1000) / 100 * pwx,
					0, pwx, pwh, 0, px + pwx, py, 0);
			drawImageRegion(gr, shuzilevImg, m % 100 / 10 * pwx, 0, pwx, pwh, 0,
					px + pwx * 2, py, 0);
			drawImageRegion(gr, shuzilevImg, m % 1000 % 10 * pwx, 0, pwx, pwh,
					0, px + pwx * 3, py, 0);
		}
		if (m >= 10000 && m < 100000) {
			drawImageRegion(gr, shuzilevImg, m / 10000 * pwx, 0, pwx, pwh, 0,
					px, py, 0);
			drawImageRegion(gr, shuzilevImg, (m - m / 10000 * 10000) / 1000
					* pwx, 0, pwx, pwh, 0, px + pwx, py, 0);
			drawImageRegion(gr, shuzilevImg, (m - m / 10000 * 10000 - (m - m
					/ 10000 * 10000) / 1000 * 1000)
					/ 100 * pwx, 0, pwx, pwh, 0, px + pwx * 2, py, 0);
			drawImageRegion(gr, shuzilevImg, m / 10 % 10 * pwx, 0, pwx, pwh, 0,
					px + pwx * 3, py, 0);
			drawImageRegion(gr, shuzilevImg, m % 10 * pwx, 0, pwx, pwh, 0, px
					+ pwx * 4, py, 0);
		}
		if (m >= 100000) {
			setColor(0, 0, 0);
			gr.drawText(" " + m, px, py, paint);
		}
	}

	/**
	 * Same digit scheme with 21×28 glyphs from pnumImg, but one- and two-digit values end at px +
	 * 21 while longer ones start at px.
	 */
	private void drawMMScore(Canvas gr, int m, int px, int py) {
		int pwx = 21;
		int pwh = 28;
		if (m <= 9) {
			if (m < 0) {
				m = 0;
			}
			drawImageRegion(gr, pnumImg, m * pwx, 0, pwx, pwh, 0, px, py, 0);
		}
		if (m >= 10 && m < 100) {
			drawImageRegion(gr, pnumImg, m / 10 * pwx, 0, pwx, pwh, 0, px - pwx,
					py, 0);
			drawImageRegion(gr, pnumImg, m % 10 * pwx, 0, pwx, pwh, 0, px, py, 0);
		}
		if (m >= 100 && m < 1000) {
			drawImageRegion(gr, pnumImg, m / 100 * pwx, 0, pwx, pwh, 0, px, py,
					0);
			drawImageRegion(gr, pnumImg, (m - m / 100 * 100) / 10 * pwx, 0, pwx,
					pwh, 0, px + pwx, py, 0);
			drawImageRegion(gr, pnumImg, (m - m / 100 * 100) % 10 * pwx, 0, pwx,
					pwh, 0, px + pwx * 2, py, 0);
		}
		if (m >= 1000 && m < 10000) {
			drawImageRegion(gr, pnumImg, m / 1000 * pwx, 0, pwx, pwh, 0, px, py,
					0);
			drawImageRegion(gr, pnumImg, (m - m / 1000 * 1000) / 100 * pwx, 0,
					pwx, pwh, 0, px + pwx, py, 0);
			drawImageRegion(gr, pnumImg, m % 100 / 10 * pwx, 0, pwx, pwh, 0, px
					+ pwx * 2, py, 0);
			drawImageRegion(gr, pnumImg, m % 1000 % 10 * pwx, 0, pwx, pwh, 0, px
					+ pwx * 3, py, 0);
		}
		if (m >= 10000 && m < 100000) {
			drawImageRegion(gr, pnumImg, m / 10000 * pwx, 0, pwx, pwh, 0, px,
					py, 0);
			drawImageRegion(gr, pnumImg, (m - m / 10000 * 10000) / 1000 * pwx,
					0, pwx, pwh, 0, px + pwx, py, 0);
			drawImageRegion(gr, pnumImg, (m - m / 10000 * 10000 - (m - m
					/ 10000 * 10000) / 1000 * 1000)
					/ 100 * pwx, 0, pwx, pwh, 0, px + pwx * 2, py, 0);
			drawImageRegion(gr, pnumImg, m / 10 % 10 * pwx, 0, pwx, pwh, 0, px
					+ pwx * 3, py, 0);
			drawImageRegion(gr, pnumImg, m % 10 * pwx, 0, pwx, pwh, 0, px + pwx
					* 4, py, 0);
		}
		if (m >= 100000) {
			setColor(0, 0, 0);
			gr.drawText(" " + m, px, py, paint);
		}
	}

	/**
	 * 13×18 glyphs from pnumImg placed so one- to three-digit numbers end with their last digit at
	 * px, while four and five digits start at px - 26; the level number in the game header uses
	 * it.
	 */
	private void drawNumScore(Canvas gr, int m, int px, int py) {
		int pwx = 13;
		int pwh = 18;
		if (m <= 9) {
			drawImageRegion(gr, pnumImg, m * pwx, 0, pwx, pwh, 0, px, py, 0);
		}
		if (m >= 10 && m < 100) {
			drawImageRegion(gr, pnumImg, m / 10 * pwx, 0, pwx, pwh, 0, px - pwx,
					py, 0);
			drawImageRegion(gr, pnumImg, m % 10 * pwx, 0, pwx, pwh, 0, px, py, 0);
		}
		if (m >= 100 && m < 1000) {
			drawImageRegion(gr, pnumImg, m / 100 * pwx, 0, pwx, pwh, 0, px - pwx
					* 2, py, 0);
			drawImageRegion(gr, pnumImg, (m - m / 100 * 100) / 10 * pwx, 0, pwx,
					pwh, 0, px - pwx, py, 0);
			drawImageRegion(gr, pnumImg, (m - m / 100 * 100) % 10 * pwx, 0, pwx,
					pwh, 0, px, py, 0);
		}
		if (m >= 1000 && m < 10000) {
			drawImageRegion(gr, pnumImg, m / 1000 * pwx, 0, pwx, pwh, 0, px
					- pwx * 2, py, 0);
			drawImageRegion(gr, pnumImg, (m - m / 1000 * 1000) / 100 * pwx, 0,
					pwx, pwh, 0, px - pwx * 1, py, 0);
			drawImageRegion(gr, pnumImg, m % 100 / 10 * pwx, 0, pwx, pwh, 0, px,
					py, 0);
			drawImageRegion(gr, pnumImg, m % 1000 % 10 * pwx, 0, pwx, pwh, 0, px
					+ pwx, py, 0);
		}
		if (m >= 10000 && m < 100000) {
			drawImageRegion(gr, pnumImg, m / 10000 * pwx, 0, pwx, pwh, 0, px
					- pwx * 2, py, 0);
			drawImageRegion(gr, pnumImg, (m - m / 10000 * 10000) / 1000 * pwx,
					0, pwx, pwh, 0, px - pwx, py, 0);
			drawImageRegion(gr, pnumImg, (m - m / 10000 * 10000 - (m - m
					/ 10000 * 10000) / 1000 * 1000)
					/ 100 * pwx, 0, pwx, pwh, 0, px, py, 0);
			drawImageRegion(gr, pnumImg, m / 10 % 10 * pwx, 0, pwx, pwh, 0, px
					+ pwx, py, 0);
			drawImageRegion(gr, pnumImg, m % 10 * pwx, 0, pwx, pwh, 0, px + pwx
					* 2, py, 0);
		}
		if (m >= 100000) {
			setColor(0, 0, 0);
			gr.drawText(" " + m, px - 60, py, paint);
		}
	}

	private void moveup(Canvas gr) {

	}

	private void drawpassxiaoguo(Canvas gr) {

	}

	private void drawonepass(Canvas gr) {

	}

	private void drawscoredacheng(Canvas gr) {

	}

	private void drawgoPassTiaozhan(Canvas gr) {

	}

	private void sortFromxiao(int xiao) {

	}

	/**
	 * Win banner driven by jishiover: the sound plays at 2, the banner drops to y = jishiover × 30
	 * - 40, reaching 290 at 11, then rises 30 pixels a frame from 200 at 12. When jishiover
	 * reaches 30, guodu_ is set so drawguodu moves to the next level.
	 */
	private void drawgoPass(Canvas gr) {
		if (passGame && goup == 0 && guodu_ == 0) {
			if (jishiover == 2 && !canExit && !isLaidai && isSound) {
				soundPlay.play(winclink, 1, 1, 0, 0, 1);
			}
			if (guo_ == null) {
				guo_ = getImageFromAssetFile("drawable/win_");
			}
			if (jishiover < 12) {
				gr.drawBitmap(guo_, WIDTH / 2 - guo_.getWidth() / 2,
						jishiover * 30 - 40, paint);
			} else {
				gr.drawBitmap(guo_, WIDTH / 2 - guo_.getWidth() / 2,
						320 - (jishiover - 8) * 30, paint);
			}
			if (jishiover < 30) {
				jishiover++;
			} else {
				guodu_ = 1;
				jishiover = 0;
			}
		}
	}

	/**
	 * Black fill.
	 */
	private void drawLoading(Canvas gr) {
		setColor(0, 0, 0);
		gr.drawRect(0, 0, WIDTH, HEIGHT, paint);
	}

	/**
	 * Raises douhua by 2 up to 60 and moves four copies of guanshan_ 20 pixels per call, two
	 * coming down from above and two rising from below, drawn on the gr field.
	 */
	private void drawxiaoguo() {
		if (douhua < 60) {
			douhua += 2;
		}
		douhua1 += 30;
		if (guanshan_ == null) {
			guanshan_ = getImageFromAssetFile("drawable/guanshan");
		}
		vvdy += 20;
		if (guanshan_ != null) {
			drawBitmapImg(gr, guanshan_, 30, vvdy - 560, 0);
			drawBitmapImg(gr, guanshan_, 130, HEIGHT - vvdy, 0);
			drawBitmapImg(gr, guanshan_, 240, vvdy + 90 - 560, 0);
			drawBitmapImg(gr, guanshan_, 340, HEIGHT - vvdy - 50, 0);
		}
	}

	private void selectMenu(Canvas gr) {

	}

	/**
	 * Fills the screen with the pre-game background colour.
	 */
	private void drawPregoInfo(Canvas gr) {
		setColor(225, 250, 231);
		gr.drawRect(0, 0, WIDTH, HEIGHT, paint);
	}

	// 开局的 ready 放大后缩小动画
	private void drawPreInfo(Canvas gr) {
		// The ready image grows 40 wide and 10 high per frame until its width reaches 320, then
		// both shrink by the same steps, the height no lower than 10; when the width is back at
		// 40, lov becomes 2 and nothing more is drawn. A new scaled bitmap is made each frame and
		// centred on the screen.
		if (pre1 == null) {
			pre1 = getImageFromAssetFile("drawable/ready");
		}
		if (lov == 0) {
			if (lowerx < 320) {
				lowerx += 40;
			} else {
				lov = 1;
			}
			if (lowery < 100) {
				lowery += 10;
			}
		}
		if (lov == 1) {
			if (lowerx > 40) {
				lowerx -= 40;
			} else {
				lov = 2;
			}
			if (lowery > 10) {
				lowery -= 10;
			}
		}
		if (lov < 2) {
			pre2 = zoomImg(pre1, lowerx, lowery);
			drawInCenter(gr, pre2, 400, 240);
		}
	}

	/**
	 * Drops the pre-game images and resets their counters.
	 */
	private void clearFrc() {
		pre1 = null;
		pre2 = null;
		pre3 = null;
		pre4 = null;
		shuijiao = 0;
		shuijiao1 = 0;
		tt1 = 0;
		go2 = 0;
		go22 = 0;
		go33 = 0;
	}

	// 过关后进入下一关
	private void drawguodu(Canvas gr) {
		// guodu_ jumps from 1 to 101 on its first pass, so the level changes on the next frame.
		// Clearing ciPlace and qiangxxImg makes drawwukongback rebuild obstacles for the new
		// gamelevel, which wraps from 15 to 0 to match the 16 tables, lives refill and the sprite
		// returns to x -120 on the ground. wkongSprite1 exists here because passGame is only set
		// while it does.
		if (guodu_ >= 1) {
			guodu_ += 100;
			if (guodu_ > 50) {
				passGame = false;
				guodu_ = 0;
				goup = 0;
				zhangaiPlace = null;
				ciPlace = null;
				xiushiPlace = null;
				qiangxxImg = null;
				gamelevel++;
				if (gamelevel > 15) {
					gamelevel = 0;
				}
				levelNum++;
				isTishi = true;
				leftmove = 0;
				lifecount = 4;
				wkongSprite1.positionX = -120;
				wkongSprite1.positionY = 336;
				wkongSprite1.DX = 10;
				wkongSprite1.DY = 0;
				wkongSprite1.currentFrame = 0;
				wkongSprite1.state = -1;
				pressDown = 0;
				xinCount = 0;
			}
		}
	}

	/**
	 * Later layers cover earlier ones: world and player, ready animation, lost-heart animation,
	 * quit prompt, win banner, failure sequence, settings and help, then the level change and the
	 * all-levels check.
	 */
	private void drawGameScreen(Canvas gr) {
		setColor(249, 236, 255);
		gr.drawRect(0, 0, WIDTH, HEIGHT, paint);
		if (changmoshi == 0 && !wupreInfo) {
			drawwukongback(gr);
			drawPreInfo(gr);
		}
		// After a lost life a heart flies from the end of the life row for 11 frames (xiaH 1 to
		// 11): with lifecount 3 it starts at (87, 105) and moves 13 left and 25 down per frame;
		// with one life left it moves only 6 left per frame.
		if (xiaH >= 1) {
			if (lifecount > 1) {
				gr.drawBitmap(xhex, lifecount * 30 + 10 - xiaH * 13,
						xiaH * 25 + 80, paint);
			} else {
				gr.drawBitmap(xhex, lifecount * 30 + 10 - xiaH * 6,
						xiaH * 25 + 80, paint);
			}
			if (xiaH <= 10) {
				xiaH++;
			} else {
				xiaH = 0;
			}
		}
		if (canExit) {
			drawQuit(gr);
		}
		if (changmoshi == 0) {
			drawgoPass(gr);
		}
		if (changmoshi == 0) {
			drawGameover(gr);
		}
		if (isMusic) {
			drawExitMusic(gr);
		}
		if (isHelp) {
			drawExitHelp(gr);
		}
		drawguodu(gr);
		if (passAll_) {
			drawPassAll(gr);
		}
	}

	/**
	 * Once allAp passes 78 it frees the game and returns to the main menu.
	 */
	private void drawPassAll(Canvas gr) {
		if (allAp > 78) {
			FreeGameSourse();
			passAll_ = false;
			allAp = 0;
			allps_ = null;
			niubi_ = null;
			canExit = false;
			canChange = false;
			drawStatus_ = 1;
			menuStatus_ = 0;
			currentKeyCode = 0;
			passokTX = 0;
		}
	}

	/**
	 * Loads game images on first use and builds the current level's obstacle list, then draws sky,
	 * level label, scrolling city, grass, obstacles and ground, and moves, tests and draws the
	 * player.
	 */
	private void drawwukongback(Canvas gr) {
		if (wk_ == null) {
			wk_ = getImageFromAssetFile("drawable/hex1");
		}
		if (xhex == null) {
			xhex = getImageFromAssetFile("drawable/xhex");
		}
		if (guan_ == null) {
			guan_ = getImageFromAssetFile("drawable/guan");
		}
		if (pnumImg == null) {
			pnumImg = getImageFromAssetFile("drawable/num2");
		}
		if (k88_ == null) {
			k88_ = getImageFromAssetFile("drawable/bg/k88");
		}
		if (tu_ == null) {
			tu_ = getImageFromAssetFile("drawable/tu1");
		}
		if (cloudx3_ == null) {
			cloudx3_ = getImageFromAssetFile("drawable/bg/clouds");
		}
		if (ggb_ == null) {
			ggb_ = getImageFromAssetFile("drawable/bg/grass");
		}
		if (pauseImg == null) {
			pauseImg = getImageFromAssetFile("drawable/pause_1");
		}
		if (shuImg == null) {
			shuImg = getImageFromAssetFile("drawable/bg/city1");
		}
		if (qiangxxImg == null) {
			qiangxxImg = new Bitmap[3];
			qiangxxImg[0] = getImageFromAssetFile("drawable/box0");
			qiangxxImg[1] = getImageFromAssetFile("drawable/ci0");
			qiangxxImg[2] = getImageFromAssetFile("drawable/ci1");
		}
		if (luImg1 == null) {
			luImg1 = getImageFromAssetFile("drawable/bg/background");
		}
		int i;
		// Three 800-wide city strips start at x 0, 800 and 1600, so the band has no gap.
		if (shuPlace == null) {
			shuPlace = new int[3];
			for (i = 0; i < shuPlace.length; i++) {
				shuPlace[i] = i * 800;
			}
		}
		// 每关障碍: X, Y, 图片类型
		if (ciPlace == null) {
			// Each row gives x, y and an index into qiangxxImg (0 the box, 1 and 2 the two spike
			// images); levels 0 to 15 each have a table, and any other gamelevel leaves ciPlace
			// null and the level without obstacles.
			if (gamelevel == 0) {
				ciPlace = new int[][] { { 404, 332, 0, 0 } };
			}
			if (gamelevel == 1) {
				ciPlace = new int[][] { { 309, 332, 0, 0 }, { 506, 332, 0, 0 },
						{ 506, 292, 0, 0 } };
			}
			if (gamelevel == 2) {
				ciPlace = new int[][] { { 253, 345, 1, 0 }, { 480, 332, 0, 0 } };
			}
			if (gamelevel == 3) {
				ciPlace = new int[][] { { 224, 332, 0, 0 }, { 386, 345, 2, 0 },
						{ 565, 332, 0, 0 } };
			}
			if (gamelevel == 4) {
				ciPlace = new int[][] { { 132, 332, 0, 0 }, { 321, 332, 0, 0 },
						{ 321, 292, 0, 0 }, { 546, 332, 0, 0 },
						{ 546, 292, 0, 0 }, { 546, 252, 0, 0 } };
			}
			if (gamelevel == 5) {
				ciPlace = new int[][] { { 151, 345, 2, 0 }, { 358, 332, 0, 0 },
						{ 358, 292, 0, 0 }, { 519, 345, 2, 0 } };
			}
			if (gamelevel == 6) {
				ciPlace = new int[][] { { 160, 332, 0, 0 }, { 413, 332, 0, 0 },
						{ 413, 292, 0, 0 }, { 413, 252, 0, 0 },
						{ 630, 332, 0, 0 }, { 630, 292, 0, 0 } };
			}
			if (gamelevel == 7) {
				ciPlace = new int[][] { { 296, 292, 0, 0 }, { 270, 332, 0, 0 },
						{ 317, 332, 0, 0 }, { 555, 332, 0, 0 },
						{ 555, 295, 0, 0 }, { 555, 255, 0, 0 } };
			}
			if (gamelevel == 8) {
				ciPlace = new int[][] { { 70, 345, 1, 0 }, { 290, 345, 2, 0 },
						{ 480, 332, 0, 0 }, { 525, 332, 0, 0 },
						{ 501, 288, 0, 0 }, { 725, 332, 0, 0 },
						{ 726, 295, 0, 0 }, { 726, 255, 0, 0 } };
			}
			if (gamelevel == 9) {
				ciPlace = new int[][] { { 191, 332, 0, 0 }, { 250, 332, 0, 0 },
						{ 218, 288, 0, 0 }, { 415, 345, 2, 0 },
						{ 600, 332, 0, 0 }, { 660, 332, 0, 0 },
						{ 628, 288, 0, 0 } };
			}
			if (gamelevel == 10) {
				ciPlace = new int[][] { { 260, 333, 0, 0 }, { 261, 299, 0, 0 },
						{ 261, 266, 0, 0 }, { 481, 332, 0, 0 },
						{ 482, 296, 0, 0 }, { 693, 332, 0, 0 },
						{ 693, 300, 0, 0 }, { 693, 265, 0, 0 } };
			}
			if (gamelevel == 11) {
				ciPlace = new int[][] { { 134, 346, 2, 0 }, { 180, 346, 2, 0 },
						{ 372, 334, 0, 0 }, { 372, 286, 0, 0 },
						{ 375, 256, 1, 0 }, { 550, 344, 1, 0 },
						{ 557, 318, 1, 0 }, { 567, 294, 1, 0 } };
			}
			if (gamelevel == 12) {
				ciPlace = new int[][] { { 102, 346, 1, 0 }, { 121, 326, 1, 0 },
						{ 304, 334, 0, 0 }, { 350, 335, 0, 0 },
						{ 606, 336, 0, 0 }, { 607, 298, 0, 0 },
						{ 607, 260, 0, 0 } };
			}
			if (gamelevel == 13) {
				ciPlace = new int[][] { { 122, 334, 0, 0 }, { 287, 334, 0, 0 },
						{ 453, 335, 0, 0 }, { 629, 335, 0, 0 } };
			}
			if (gamelevel == 14) {
				ciPlace = new int[][] { { 122, 334, 0, 0 }, { 287, 334, 0, 0 },
						{ 287, 295, 0, 0 }, { 288, 256, 0, 0 },
						{ 468, 334, 0, 0 }, { 653, 334, 0, 0 },
						{ 654, 296, 0, 0 }, { 654, 259, 0, 0 } };
			}
			if (gamelevel == 15) {
				ciPlace = new int[][] { { 92, 346, 2, 0 }, { 220, 346, 1, 0 },
						{ 400, 346, 1, 0 }, { 570, 346, 1, 0 },
						{ 750, 346, 1, 0 } };
			}
		}
		if (gameback == null) {
			gameback = getImageFromAssetFile("drawable/bg/sky");
		}
		setColor(255, 255, 255);
		gr.drawRect(0, 0, WIDTH, HEIGHT, paint);
		drawBitmapImg(gr, gameback, 0, 0, 0);
		drawBitmapImg(gr, guan_, WIDTH / 2 - guan_.getWidth() / 2, 25, 0);
		// The label shows gamelevel + 1; two-digit values get px 7 pixels further right, so their
		// digits sit at +26 and +39 from the label's left edge instead of one digit at +32.
		if (gamelevel < 9) {
			drawNumScore(gr, gamelevel + 1, WIDTH / 2 - guan_.getWidth() / 2
					+ 32, 30);
		} else {
			drawNumScore(gr, gamelevel + 1, WIDTH / 2 - guan_.getWidth() / 2
					+ 39, 30);
		}
		k3_++;
		if (k3_ > 20000) {
			k3_ = 0;
		}
		// leftmove grows 20 per frame only in active play after the start grace period.
		if (!isover_ && !isLaidai && !isfan_ && !canExit && !passGame
				&& !passAll_ && !isTishi && !isdianfanhui) {
			leftmove += 20;
		}
		int i1;
		if (shuPlace != null) {
			for (i1 = 0; i1 < shuPlace.length; i1++) {
				if (!isLaidai && !isfan_ && !canExit && !passGame && !passAll_
						&& !isdianfanhui) {
					// Strips move 5 pixels per frame except while a prompt, win or return is
					// showing; one that has fully left the screen (x + 800 <= 0) jumps to 1600,
					// behind the other two, e.g. a strip at -800 is drawn off screen and then
					// moved to 1600.
					shuPlace[i1] -= 5;
				}
				drawBitmapImg(gr, shuImg, shuPlace[i1], 140, 0);
				if (shuPlace[i1] + 800 <= 0) {
					shuPlace[i1] = (shuPlace.length - 1) * 800;
				}
			}
		}
		drawBitmapImg(gr, ggb_, 0, 250, 0);
		if (ciPlace != null) {
			for (i1 = 0; i1 < ciPlace.length; i1++) {
				if (!isTishi && !isover_ && !isLaidai && !canExit
						&& !isdianfanhui && !passGame) {
				}
				gr.drawBitmap(qiangxxImg[ciPlace[i1][2]], ciPlace[i1][0],
						ciPlace[i1][1], paint);
			}
		}
		gr.drawBitmap(luImg1, 0, HEIGHT - 100, paint);
		if (sound_on == null) {
			sound_on = getImageFromAssetFile("drawable/button_music");
		}
		if (sound_off == null) {
			sound_off = getImageFromAssetFile("drawable/button_music_off");
		}
		if (isSound) {
			drawBitmapImg(gr, sound_on, WIDTH - 53, HEIGHT - 45, 0);
		} else {
			drawBitmapImg(gr, sound_off, WIDTH - 53, HEIGHT - 45, 0);
		}
		try {
			// Creates the player at x -180 on the ground line y 336 moving right with DX 10.
			if (wkongSprite1 == null) {
				wkongSprite1 = new MySprite(wk_, 3);
				wkongSprite1.positionX = -180;
				wkongSprite1.positionY = 336;
				wkongSprite1.state = -1;
				wkongSprite1.DX = 10;
			}
		} catch (Exception e) {
		}
		if (wkongSprite1 != null && !isover_ && !passGame && !passAll_) {
			// Player states: -1 stands on frame 0 before the first jump; 1 runs on frame Timer %
			// 3; 11 rises until above hpy; 108 to 110 hang with DY 0 for about two frames; 111
			// falls with DY 45 until below hpy + 90, then snaps to y 336 as state 1 and allows the
			// next jump.
			if (wkongSprite1.state == -1) {
				wkongSprite1.currentFrame = 0;
			}
			if (wkongSprite1.state == 1 && !canExit && !isdianfanhui) {
				wkongSprite1.currentFrame = Timer % 3;
			}
			// 起跳上升
			if (wkongSprite1.state == 11) {
				wkongSprite1.currentFrame = 0;
				if (wkongSprite1.positionY < hpy) {
					wkongSprite1.DY = 0;
					wkongSprite1.DX = 25;
					wkongSprite1.state = 108;
				}
				// Dust puff at the take-off point, cycling through three 60×35 frames of tu_ with
				// k3_.
				drawImageRegion(gr, tu_, k3_ % 3 * 60 + 0, 0, 60, 35, 0,
						tux - 5, 349, 0);
			}
			// 空中停留后下落
			if (wkongSprite1.state >= 108 && wkongSprite1.state < 111) {
				wkongSprite1.state++;
				if (wkongSprite1.state > 110) {
					wkongSprite1.DY = 45;
					wkongSprite1.DX = 25;
					wkongSprite1.state = 111;
				}
			}
			// 落地
			if (wkongSprite1.state == 111 && wkongSprite1.positionY > hpy + 90) {
				wkongSprite1.state = 1;
				wkongSprite1.positionY = 336;
				wkongSprite1.DX = 10;
				wkongSprite1.DY = 0;
				pressDown = 0;
			}
			if (!canExit) {
			}
			// 碰到障碍则失败
			if (ciPlace != null) {
				// The player counts as a 45×45 box at its position, and each obstacle box is
				// trimmed 2 pixels on the left, 10 on the right and 10 at the top. Example: with a
				// box at (404, 332), a grounded player (bottom 381, below 342) is hit once x + 45
				// passes 406.
				for (i = 0; i < ciPlace.length; i++) {
					if (wkongSprite1.positionX + 45 > ciPlace[i][0] + 2
							&& wkongSprite1.positionX < ciPlace[i][0]
									+ qiangxxImg[ciPlace[i][2]].getWidth() - 10
							&& wkongSprite1.positionY + 45 > ciPlace[i][1] + 10
							&& wkongSprite1.positionY < ciPlace[i][1]
									+ qiangxxImg[ciPlace[i][2]].getHeight()) {
						isover_ = true;
						overhx = wkongSprite1.positionX;
						overhy = wkongSprite1.positionY;
					}
				}
			}
			if (wkongSprite1.positionX > WIDTH - 20 && !passGame && !passAll_) {
				passGame = true;
			}
			// step runs only with no prompt open, so the pause prompt freezes the player in place.
			if (!canExit && !isfan_ && !isdianfanhui) {
				wkongSprite1.step();
			}
		}
		// While airborne the player is drawn from k88_'s six 64-pixel frames instead of the
		// sprite; on the ground the sprite draws itself.
		if (pressDown == 1 && !isover_) {
			drawImageRegion(gr, k88_, k3_ / 2 % 6 * 64 + 0, 0, 64, 64, 0,
					wkongSprite1.positionX, wkongSprite1.positionY, 0);
		}
		if (wkongSprite1 != null && !isover_ && pressDown == 0) {
			wkongSprite1.draw(gr);
		}
		// isTishi lasts 4 active frames at the start of each attempt, during which leftmove does
		// not grow.
		if (isTishi) {
			if (!isLaidai && !canExit && !passGame && !passAll_
					&& !isdianfanhui) {
				gop1++;
			}
			if (gop1 >= 4) {
				gop1 = 0;
				isTishi = false;
			}
		}
		cdx1 += 5;
		cdx2 += 5;
		if (cdx1 > 1000) {
			cdx1 = 0;
		}
		// Clouds scroll 5 pixels per frame, drawn twice at 800 - cdx2 and 1600 - cdx2 until cdx2
		// passes 1600 and restarts at 0.
		if (cdx2 > 1600) {
			cdx2 = 0;
		}
		gr.drawBitmap(cloudx3_, WIDTH - cdx2, 30, paint);
		gr.drawBitmap(cloudx3_, WIDTH * 2 - cdx2, 30, paint);
		// One heart per remaining life, 30 pixels apart from x 10 at y 80; the pause icon drawn
		// next sits at the top right over the tap box in onGameScreen.
		for (i = 0; i < lifecount; i++) {
			gr.drawBitmap(xhex, i * 30 + 10, 80, paint);
		}
		drawBitmapImg(gr, pauseImg, WIDTH - pauseImg.getWidth() - 15, 15, 0);
	}

	/**
	 * Returns upi, which starts at -1.
	 */
	private int checkPingtai() {
		return upi;
	}

	private void createzidan() {

	}

	private void drawzidan(Canvas gr) {

	}

	private void createxiaoniao() {

	}

	private void drawxiaoniao(Canvas gr) {

	}

	/**
	 * Message bar: a 60-pixel strip along the bottom with a 7-pixel frame and the text baseline at
	 * y 445.
	 */
	public void drawstringToScreen(Canvas gr, String strToShow) {
		setColor(175, 162, 84);
		gr.drawRect(0, HEIGHT - 60, WIDTH, HEIGHT, paint);
		setColor(224, 225, 207);
		gr.drawRect(7, HEIGHT - 60 + 3, WIDTH - 7, HEIGHT - 60 + 3 + 54, paint);
		setColor(0, 0, 0);
		gr.drawText(strToShow, 10, HEIGHT - 60 + 25, paint);
	}

	// 按最大宽度把文本拆成多行
	public String[] format(String text, int maxWidth) {
		// Scans characters adding each one's measured width; a line ends at a newline, which is
		// dropped, or at the first character that pushes the width past maxWidth, which then
		// starts the next line. Example: 28-pixel characters with maxWidth 60 sum 28, 56, then 84,
		// so each line holds two. Empty text yields one empty line, and a final newline adds no
		// empty line after it.
		Vector<String> tempR = new Vector<String>();
		int lines = 0;
		int len = text.length();
		int index1 = 0;
		do {
			int widthes = 0;
			boolean wrap = false;
			int index0 = index1;
			for (; index1 < len; index1++) {
				if (text.charAt(index1) == '\n') {
					index1++;
					wrap = true;
					break;
				}
				widthes += (int) paint.measureText("" + text.charAt(index1));
				if (widthes > maxWidth) {
					break;
				}
			}
			lines++;
			// index1 has already stepped past the newline, so index1 - 1 cuts it off.
			if (wrap) {
				tempR.addElement(text.substring(index0, index1 - 1));
			} else {
				tempR.addElement(text.substring(index0, index1));
			}
		} while (index1 < len);
		String[] result = new String[lines];
		tempR.copyInto(result);
		return result;
	}

	/**
	 * Reads the Properties file kp_MM from the app's private files into infoList under keys r2_0
	 * to r2_4. A missing key becomes the string "null", parseInt throws and the catch stops the
	 * read, leaving later slots as they were; a missing file or a null infoList leaves all of
	 * them.
	 */
	private void readRsDataIntoArray() {
		Properties properties = new Properties();
		try (FileInputStream stream = mActive.openFileInput("kp_MM")) {
			properties.load(stream);
			String[] ap = new String[5];
			for (int i = 0; i < infoList.length; i++) {
				ap[i] = String.valueOf(properties.get("r2_" + i));
				infoList[i] = Integer.parseInt(ap[i]);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Keeps the highest level reached in infoList[0]; e.g. 3 stored and gamelevel 5 leaves 5.
	 */
	private void sortIntoArray() {
		infoList[0] = gamelevel > infoList[0] ? gamelevel : infoList[0];
	}

	/**
	 * Copies the stored best level into send_ok.
	 */
	private void sortArrayIntoGameInfo() {
		send_ok = infoList[0];
	}

	/**
	 * Writes each infoList entry as text under r2_0 to r2_4 in kp_MM, the keys readRsDataIntoArray
	 * parses back; the file is rewritten in full.
	 */
	private void saveArrayIntoRs() {
		Properties properties = new Properties();
		for (int i = 0; i < infoList.length; i++) {
			properties.put("r2_" + i, String.valueOf(infoList[i]));
		}
		try {
			// Write errors are swallowed, so a failed save goes unreported.
			FileOutputStream stream = mActive.openFileOutput("kp_MM",
					Context.MODE_WORLD_WRITEABLE);
			properties.store(stream, "");
			stream.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Left-aligned number from font5 with 19×32 glyphs, loaded on first use.
	 */
	private void drawdefenScore(Canvas gr, int m, int px, int py) {
		if (numscore1 == null) {
			numscore1 = getImageFromAssetFile("drawable/font5");
		}
		int pwx = 19;
		int pwh = 32;
		if (m <= 9) {
			if (m < 0) {
				m = 0;
			}
			drawImageRegion(gr, numscore1, m * pwx, 0, pwx, pwh, 0, px, py, 0);
		}
		if (m >= 10 && m < 100) {
			drawImageRegion(gr, numscore1, m / 10 * pwx, 0, pwx, pwh, 0, px,
					py, 0);
			drawImageRegion(gr, numscore1, m % 10 * pwx, 0, pwx, pwh, 0, px
					+ pwx, py, 0);
		}
		if (m >= 100 && m < 1000) {
			drawImageRegion(gr, numscore1, m / 100 * pwx, 0, pwx, pwh, 0, px,
					py, 0);
			drawImageRegion(gr, numscore1, (m - m / 100 * 100) / 10 * pwx, 0,
					pwx, pwh, 0, px + pwx, py, 0);
			drawImageRegion(gr, numscore1, (m - m / 100 * 100) % 10 * pwx, 0,
					pwx, pwh, 0, px + pwx * 2, py, 0);
		}
		if (m >= 1000 && m < 10000) {
			drawImageRegion(gr, numscore1, m / 1000 * pwx, 0, pwx, pwh, 0, px,
					py, 0);
			drawImageRegion(gr, numscore1, (m - m / 1000 * 1000) / 100 * pwx,
					0, pwx, pwh, 0, px + pwx, py, 0);
			drawImageRegion(gr, numscore1, m % 100 / 10 * pwx, 0, pwx, pwh, 0,
					px + pwx * 2, py, 0);
			drawImageRegion(gr, numscore1, m % 1000 % 10 * pwx, 0, pwx, pwh, 0,
					px + pwx * 3, py, 0);
		}
		if (m >= 10000 && m < 100000) {
			drawImageRegion(gr, numscore1, m / 10000 * pwx, 0, pwx, pwh, 0, px,
					py, 0);
			drawImageRegion(gr, numscore1, (m - m / 10000 * 10000) / 1000
					* pwx, 0, pwx, pwh, 0, px + pwx, py, 0);
			drawImageRegion(gr, numscore1, (m - m / 10000 * 10000 - (m - m
					/ 10000 * 10000) / 1000 * 1000)
					/ 100 * pwx, 0, pwx, pwh, 0, px + pwx * 2, py, 0);
			drawImageRegion(gr, numscore1, m / 10 % 10 * pwx, 0, pwx, pwh, 0,
					px + pwx * 3, py, 0);
			drawImageRegion(gr, numscore1, m % 10 * pwx, 0, pwx, pwh, 0, px
					+ pwx * 4, py, 0);
		}
		if (m >= 100000) {
			setColor(0, 0, 0);
			gr.drawText(" " + m, px, py, paint);
		}
	}

	/**
	 * One or two digits from hnum20 with 20×20 glyphs; the second digit overlaps the first by 4
	 * pixels, and values above 99 draw nothing.
	 */
	private void drawNumzidan(Canvas gr, int m, int px, int py) {
		int pwx = 20;
		int pwh = 20;
		if (m <= 9) {
			if (m < 0) {
				m = 0;
			}
			drawImageRegion(gr, hnum20, m * pwx, 0, pwx, pwh, 0, px, py, 0);
		}
		if (m >= 10 && m < 100) {
			drawImageRegion(gr, hnum20, m / 10 * pwx, 0, pwx, pwh, 0, px, py, 0);
			drawImageRegion(gr, hnum20, m % 10 * pwx, 0, pwx, pwh, 0, px + pwx
					- 4, py, 0);
		}
	}

	/**
	 * Left-aligned number from score2 with 22×35 glyphs; anywei records how many digits were drawn
	 * (1 to 6) so a caller can place text after it, e.g. 250 sets 3. From 100000 up it draws text
	 * starting 132 pixels left of px.
	 */
	private void drawHowlongmi(Canvas gr, int m, int px, int py) {
		if (nummiImg == null) {
			nummiImg = getImageFromAssetFile("drawable/score2");
		}
		int pwx = 22;
		int pwh = 35;
		if (m <= 9) {
			if (m < 0) {
				m = 0;
			}
			drawImageRegion(gr, nummiImg, m * pwx, 0, pwx, pwh, 0, px, py, 0);
			anywei = 1;
		}
		if (m >= 10 && m < 100) {
			drawImageRegion(gr, nummiImg, m / 10 * pwx, 0, pwx, pwh, 0, px, py,
					0);
			drawImageRegion(gr, nummiImg, m % 10 * pwx, 0, pwx, pwh, 0, px
					+ pwx, py, 0);
			anywei = 2;
		}
		if (m >= 100 && m < 1000) {
			drawImageRegion(gr, nummiImg, m / 100 * pwx, 0, pwx, pwh, 0, px,
					py, 0);
			drawImageRegion(gr, nummiImg, (m - m / 100 * 100) / 10 * pwx, 0,
					pwx, pwh, 0, px + pwx, py, 0);
			drawImageRegion(gr, nummiImg, (m - m / 100 * 100) % 10 * pwx, 0,
					pwx, pwh, 0, px + pwx * 2, py, 0);
			anywei = 3;
		}
		if (m >= 1000 && m < 10000) {
			drawImageRegion(gr, nummiImg, m / 1000 * pwx, 0, pwx, pwh, 0, px,
					py, 0);
			drawImageRegion(gr, nummiImg, (m - m / 1000 * 1000) / 100 * pwx, 0,
					pwx, pwh, 0, px + pwx, py, 0);
			drawImageRegion(gr, nummiImg, m % 100 / 10 * pwx, 0, pwx, pwh, 0,
					px + pwx * 2, py, 0);
			drawImageRegion(gr, nummiImg, m % 1000 % 10 * pwx, 0, pwx, pwh, 0,
					px + pwx * 3, py, 0);
			anywei = 4;
		}
		if (m >= 10000 && m < 100000) {
			drawImageRegion(gr, nummiImg, m / 10000 * pwx, 0, pwx, pwh, 0, px,
					py, 0);
			drawImageRegion(gr, nummiImg, (m - m / 10000 * 10000) / 1000 * pwx,
					0, pwx, pwh, 0, px + pwx, py, 0);
			drawImageRegion(gr, nummiImg, (m - m / 10000 * 10000 - (m - m
					/ 10000 * 10000) / 1000 * 1000)
					/ 100 * pwx, 0, pwx, pwh, 0, px + pwx * 2, py, 0);
			drawImageRegion(gr, nummiImg, m / 10 % 10 * pwx, 0, pwx, pwh, 0, px
					+ pwx * 3, py, 0);
			drawImageRegion(gr, nummiImg, m % 10 * pwx, 0, pwx, pwh, 0, px
					+ pwx * 4, py, 0);
			anywei = 5;
		}
		if (m >= 100000) {
			anywei = 6;
			setColor(0, 0, 0);
			gr.drawText(" " + m, px - pwx * 6, py, paint);
		}
	}

	private void flyfenshu(Canvas gr) {

	}

	/**
	 * Returns bm itself for 0 degrees, otherwise a new bitmap rotated about its centre whose box
	 * grows for angles off multiples of 90, e.g. a square at 30° becomes about 1.37 times wider.
	 * If memory runs out it returns null, and the caller's draw then throws inside drawGameView's
	 * catch.
	 */
	private Bitmap adjustPhotoRotation(Bitmap bm, int orientationDegree) {
		Bitmap bm1;
		if (orientationDegree == 0) {
			bm1 = bm;
		} else {
			Matrix m = new Matrix();
			m.setRotate(orientationDegree, bm.getWidth() / 2.0F,
					bm.getHeight() / 2.0F);
			bm1 = null;
			try {
				bm1 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
						bm.getHeight(), m, true);
			} catch (OutOfMemoryError e) {
			}
		}
		return bm1;
	}

	/**
	 * Scales bm with filtering using separate x and y factors, e.g. 100×50 to 140×140 uses 1.4 and
	 * 2.8. A size of 0 makes Bitmap.createBitmap throw; the callers here keep both sizes at 10 or
	 * more.
	 */
	public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = (float) newWidth / width;
		float scaleHeight = (float) newHeight / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
				true);
		return newbm;
	}

	/**
	 * Treats (left, top) as the centre: half the width and height, rounded down, are subtracted,
	 * so a 120×80 bitmap at (400, 240) has its corner at (340, 200).
	 */
	private void drawInCenter(Canvas canvas, Bitmap bitmap, float left,
			float top) {
		canvas.drawBitmap(bitmap, left - bitmap.getWidth() / 2,
				top - bitmap.getHeight() / 2, null);
	}
}

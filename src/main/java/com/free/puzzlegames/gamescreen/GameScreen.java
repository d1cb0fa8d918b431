package com.free.puzzlegames.gamescreen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.TweenPaths;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quint;
import aurelienribon.tweenengine.equations.Sine;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.f;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.math.Vector3;
import com.board.BoardRenderer;
import com.board.BubbleBoard;
import com.board.Tile;
import com.dravorio.board.Ball;
import com.dravorio.board.BoardCell;
import com.dravorio.board.PuzzleBoard;
import com.dravorio.board.engine.BoardEntity;
import com.dravorio.level.LevelData;
import com.dravorio.tween.SpriteAccessor;
import com.free.puzzlegames.MainGame;
import com.free.puzzlegames.PlatformBridge;
import com.game.screen.ScreenManager;
import com.state.BoardState;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Screen state is split in two. The static flags, slotFlags, selectedSlot and activeIndex are
 * changed by the callback objects below and are shared by every GameScreen instance. The instance
 * fields hold per-screen resources and values.
 */
public class GameScreen extends BaseScreen implements InputProcessor {
	/**
	 * Static flags keep their values when a new GameScreen is created, so a fresh screen sees
	 * whatever earlier callbacks left behind unless something resets them.
	 */
	private static boolean flag1;
	private static boolean flag2;
	private static boolean flag3;
	private static boolean flag4;
	private static boolean flag5;
	private static boolean flag6;
	private static boolean flag7;
	private static boolean flag8;
	private static boolean flag9;
	private static boolean flag10;
	private static boolean flag11;
	private static boolean flag12;
	private static boolean flag13;
	private static boolean flag14;
	private static boolean flag15;
	private static boolean flag16;
	private static boolean flag17;
	private static boolean flag18;
	private static boolean flag19;
	private static boolean flag20;
	private static boolean flag21;
	private static boolean flag22;
	private static boolean flag23;
	private static boolean flag24;
	private static boolean flag25;
	private static boolean flag26;
	private static boolean flag27;
	private static boolean flag28;
	private static boolean flag29;
	private static boolean flag30;
	private static boolean flag31;
	private static boolean flag32;
	private static boolean flag33;
	private static boolean flag34;
	private static boolean flag35;
	private static boolean flag36;
	private static boolean flag37;
	private static int selectedSlot;
	private static boolean flag38;
	private static boolean flag39;
	private static boolean flag40;
	private static boolean flag41;
	private static boolean flag42;
	private static boolean flag43;
	private static boolean flag44;
	private static boolean flag45;
	private static boolean flag46;
	private static boolean flag47;
	/**
	 * Fixed at six entries. markSelectedSlot only sets an entry when selectedSlot is between 0 and
	 * 5.
	 */
	/**
	 * This is the only static flag that starts out true. raiseFlag48 can only set it true again.
	 */
	private static boolean flag48 = true;
	/**
	 * -1 is the starting value, and resetActiveIndex restores it. Code reading activeIndex must
	 * allow for it before using it as an index.
	 */
	private static int activeIndex = -1;
	/**
	 * Unlike most callbacks below, this one reacts to every event type, not only COMPLETE.
	 */
	private static TweenCallback raiseFlag9 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			GameScreen.flag9 = true;
		}
	};
	// on the COMPLETE event, settles the dependent flags according to the current state
	private static TweenCallback resolveFlags = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			// Outcome after a type-8 event: flag24 is always true and flag36 is always false.
			// flag28 is true only when flag30 is set. flag27 survives only when flag30, flag31 and
			// flag26 are all false and flag27 was already true. Example: flag30=false,
			// flag31=false, flag26=false, flag27=true leaves flag27=true and flag28=false.
			if (type == TweenCallback.COMPLETE) {
				GameScreen.flag24 = true;
				// flag30 is checked first, so it overrides both flag31 and flag26.
				if (GameScreen.flag30) {
					GameScreen.flag28 = true;
					GameScreen.flag36 = false;
					GameScreen.flag27 = false;
				} else if (!GameScreen.flag31) {
					if (GameScreen.flag26) {
						GameScreen.flag28 = false;
						GameScreen.flag36 = false;
						GameScreen.flag27 = false;
						// flag26 is already true on this path. The early return below skips the
						// clear at the end, so this is the only path where flag26 stays true.
						GameScreen.flag26 = true;
						return;
					}
					if (GameScreen.flag27) {
						GameScreen.flag28 = false;
						GameScreen.flag36 = false;
						GameScreen.flag27 = true;
					} else {
						GameScreen.flag28 = false;
						GameScreen.flag36 = false;
						GameScreen.flag27 = false;
					}
				} else {
					GameScreen.flag28 = false;
					GameScreen.flag36 = false;
					GameScreen.flag27 = false;
				}
				// Reached on every type-8 path except the flag26 branch, so flag26 ends up false
				// in all other cases.
				GameScreen.flag26 = false;
			}
		}
	};
	private static TweenCallback raiseFlag25 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			GameScreen.flag25 = true;
		}
	};
	/**
	 * flag10 and flag11 are left opposite here: raising flag10 always drops flag11.
	 */
	private static TweenCallback raiseFlag10 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			GameScreen.flag10 = true;
			GameScreen.flag11 = false;
		}
	};
	/**
	 * Ignores every event. It can be attached wherever a callback is required but nothing should
	 * change.
	 */
	private static TweenCallback noOpCallback = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {}
	};
	private static TweenCallback raiseFlag17 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			GameScreen.flag17 = true;
		}
	};
	private static TweenCallback raiseFlag16 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			GameScreen.flag16 = true;
		}
	};
	/**
	 * Clears flag22 as well. clearFlag43 also clears flag22, so either callback can drop it.
	 */
	private static TweenCallback clearFlag45 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			GameScreen.flag45 = false;
			GameScreen.flag22 = false;
		}
	};
	private static TweenCallback raiseFlag43 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			GameScreen.flag43 = true;
		}
	};
	/**
	 * Clears three flags together: flag43, flag22 and flag47.
	 */
	private static TweenCallback clearFlag43 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			GameScreen.flag43 = false;
			GameScreen.flag22 = false;
			GameScreen.flag47 = false;
		}
	};
	/**
	 * Reacts to any event type.
	 */
	private static TweenCallback clearFlag23 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			GameScreen.flag23 = false;
		}
	};
	private static TweenCallback raiseFlag42 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			GameScreen.flag42 = true;
		}
	};
	/**
	 * flag44 is always raised. The other two flags depend on current state and are never cleared
	 * here.
	 */
	private static TweenCallback raiseFlag44 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			GameScreen.flag44 = true;
			// flag28 is raised only when flag40 is set and flag46 is not.
			if (GameScreen.flag40 && !GameScreen.flag46) {
				GameScreen.flag28 = true;
			}
			// && binds tighter than ||, so this reads flag37 || (flag38 && flag12). It matches the
			// cases where raiseFlag37 or raiseFlag38 clear flag18.
			if (GameScreen.flag37 || GameScreen.flag38 && GameScreen.flag12) {
				GameScreen.flag41 = true;
			}
		}
	};
	/**
	 * From here on, most callbacks check for COMPLETE and ignore every other event type.
	 */
	private static TweenCallback raiseFlag19 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				GameScreen.flag19 = true;
			}
		}
	};
	private static TweenCallback raiseFlag21 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				GameScreen.flag21 = true;
			}
		}
	};
	private static TweenCallback raiseFlag20 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				GameScreen.flag20 = true;
			}
		}
	};
	private static TweenCallback clearFlag26 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				GameScreen.flag26 = false;
			}
		}
	};
	private static TweenCallback clearFlag27 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				GameScreen.flag27 = false;
			}
		}
	};
	// marks the currently selected slot
	private static TweenCallback markSelectedSlot = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				// The loop only checks whether selectedSlot is a valid index. A value outside 0..5
				// marks nothing. Earlier marks are never cleared, so several slots can be true at
				// once.
				for (int slot = 0; slot < GameScreen.levelFlags.length; slot++) {
					if (slot == GameScreen.selectedSlot) {
						GameScreen.levelFlags[slot] = true;
						return;
					}
				}
				// Returns only after the loop has found no match.
				return;
			}
		}
	};
	private static TweenCallback raiseFlag37 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				// flag18 is always cleared when flag37 is raised.
				GameScreen.flag37 = true;
				GameScreen.flag18 = false;
			}
		}
	};
	private static TweenCallback raiseFlag38 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				GameScreen.flag38 = true;
				// flag18 is cleared only when flag12 is also set. This mirrors the flag38 &&
				// flag12 term in raiseFlag44.
				if (GameScreen.flag12) {
					GameScreen.flag18 = false;
				}
			}
		}
	};
	private static TweenCallback raiseFlag48 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				GameScreen.flag48 = true;
			}
		}
	};
	private static TweenCallback raiseFlag39 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				GameScreen.flag39 = true;
			}
		}
	};
	private static TweenCallback raiseFlag34 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				GameScreen.flag34 = true;
			}
		}
	};
	private static TweenCallback raiseFlag33 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				GameScreen.flag33 = true;
			}
		}
	};
	/**
	 * Only a type-8 event triggers the call below.
	 */
	private static TweenCallback openVideo = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				Gdx.net.openURI("https://www.youtube.com/watch?v=VIDEO_ID");
			}
		}
	};
	/**
	 * Puts activeIndex back to the same -1 it starts with.
	 */
	private static TweenCallback resetActiveIndex = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				GameScreen.activeIndex = -1;
			}
		}
	};
	private static TweenCallback raiseFlag32 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				GameScreen.flag32 = true;
			}
		}
	};
	private static TweenCallback raiseFlag35 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				GameScreen.flag35 = true;
			}
		}
	};
	/**
	 * Clears flag5 together with flag1 and reacts to any event type.
	 */
	private static TweenCallback clearFlag1 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			GameScreen.flag1 = false;
			GameScreen.flag5 = false;
		}
	};
	/**
	 * clearFlag6, clearFlag7 and clearFlag8 each clear one flag, for any event type.
	 */
	private static TweenCallback clearFlag6 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			GameScreen.flag6 = false;
		}
	};
	private static TweenCallback clearFlag7 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			GameScreen.flag7 = false;
		}
	};
	private static TweenCallback clearFlag8 = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			GameScreen.flag8 = false;
		}
	};
	/**
	 * Instance fields from here down belong to one screen and are not shared, unlike the static
	 * flags above.
	 */
	private boolean screenFlag1;
	private boolean screenFlag2;
	private int[] numbers1;
	private int[][] numberGrid1;
	private int[][] numberGrid2;
	private int[][] numberGrid3;
	private int counter1;
	private int counter2;
	private int counter3;
	private int counter4;
	f sheet;
	private Sprite region1;
	private Sprite region2;
	private Sprite region3;
	private Sprite[] regions1;
	private Sprite[] regions2;
	private Sprite[] regions3;
	private Sprite[] regions4;
	private String[] texts1;
	private String[] texts2;
	public Sprite region4;
	private Sprite region5;
	private Sprite region6;
	private Sprite region7;
	private Sprite region8;
	private Sprite region9;
	private Sprite region10;
	private Sprite region11;
	private Sprite region12;
	private Sprite region13;
	private Sprite[] regions5;
	private Sprite[] regions6;
	private Sprite[] regions7;
	private Sprite region14;
	private Sprite[] regions8;
	private Sprite[] regions9;
	private Sprite region15;
	private Sprite region16;
	private Sprite region17;
	private float amount1;
	private float amount2;
	private float amount3;
	private float amount4;
	private float[][] amountGrid1;
	private float[][] amountGrid2;
	private float[][] amountGrid3;
	private int counter5;
	private String[] texts3;
	private String[] texts4;
	private Sprite region18;
	private TextureAtlas layer1;
	private TextureAtlas layer2;
	private TextureAtlas layer3;
	private TextureAtlas layer4;
	private Preferences gdxHandle;
	private Sprite region19;
	private Sprite region20;
	public Sprite region21;
	private boolean screenFlag3;
	private boolean screenFlag4;
	private boolean screenFlag5;
	private boolean screenFlag6;
	private boolean screenFlag7;
	private boolean screenFlag8;
	private boolean screenFlag9;
	private boolean screenFlag10;
	private boolean screenFlag11;
	private boolean screenFlag12;
	private boolean screenFlag13;
	private boolean screenFlag14;
	private boolean screenFlag15;
	private boolean screenFlag16;
	private boolean screenFlag17;
	private boolean screenFlag18;
	private boolean screenFlag19;
	private boolean screenFlag20;
	private float amount5;
	private float amount6;
	private float amount7;
	private float amount8;
	private float amount9;
	private Texture graphicsHandle;
	private Pixmap graphicsResource;
	private boolean screenFlag21;
	private boolean screenFlag22;
	private boolean screenFlag23;
	private boolean screenFlag24;
	private boolean screenFlag25;
	private boolean screenFlag26;
	private boolean screenFlag27;
	private boolean screenFlag28;
	private boolean screenFlag29;
	private boolean screenFlag30;
	private boolean screenFlag31;
	private boolean screenFlag32;
	private boolean screenFlag33;
	private boolean screenFlag34;
	private boolean screenFlag35;
	public Sprite region22;
	private TextureAtlas layer5;
	private int counter6;
	private int counter7;
	private int counter8;
	private int counter9;
	private int counter10;
	private int counter11;
	private int[] numbers2;
	private int[] numbers3;
	private String[] texts5;
	private int counter12;
	private int counter13;
	private int counter14;
	private int counter15;
	public Sprite region23;
	private float[][] amountGrid4;
	private float[][] amountGrid5;
	private float[][] amountGrid6;
	private BitmapFont font1;
	private BitmapFont font2;
	private BitmapFont font3;
	private BitmapFont font4;
	private BitmapFont font5;
	private BitmapFont font6;
	private BitmapFont font7;
	private BitmapFont font8;
	private BitmapFont font9;
	private int counter16;
	private int counter17;
	private int counter18;
	private int counter19;
	private int counter20;
	private int counter21;
	private int counter22;
	private float[][] amountGrid7;
	private float[][] amountGrid8;
	private int counter23;
	private int counter24;
	private int counter25;
	private int counter26;
	private int counter27;
	private int counter28;
	private int counter29;
	private int counter30;
	private int counter31;
	private int counter32;
	private float amount10;
	private float amount11;
	public Sprite region24;
	private Sprite region25;
	private Sprite region26;
	private Sprite region27;
	private Sprite region28;
	private Sprite region29;
	private Sprite region30;
	private Sprite region31;
	private Sprite region32;
	private Sprite region33;
	private String text1;
	private BitmapFont font10;
	private Sprite region34;
	private Sprite region35;
	private Sprite region36;
	private Sprite region37;
	private Sprite region38;
	private Sprite region39;
	private Sprite region40;
	private Sprite region41;
	private Sprite region42;
	private Sprite region43;
	private Sprite region44;
	private Sprite region45;
	private Sprite region46;
	private Sprite region47;
	private Sprite region48;
	private Sprite region49;
	private Sprite region50;
	private Sprite region51;
	private Sprite region52;
	public Sprite region53;
	private boolean screenFlag36;
	private float amount12;
	private float amount13;
	private Sprite[] regions10;
	private Sprite[] regions11;
	private boolean[] flagSet1;
	private int counter33;
	private boolean screenFlag37;
	private int counter34;
	private String text2;
	private boolean screenFlag38;
	private String text3;
	private String[] texts6;
	private String text4;
	private BubbleBoard ballSpawner;
	private BoardRenderer ballController;
	private PuzzleBoard firstBoard;
	private PuzzleBoard secondBoard;
	private PuzzleBoard thirdBoard;
	private String text5;
	private boolean screenFlag39;
	private boolean screenFlag40;
	private boolean screenFlag41;
	private boolean screenFlag42;
	public Sprite[] regions12;
	public Sprite[] regions13;
	public String[][] textGrid1;
	private boolean screenFlag43;
	private boolean screenFlag44;
	/**
	 * Fixed text, set once when the screen is constructed.
	 */
	private String shareMessage = "Bored with 2s or 3s, Let have fun with Brain Games. https://app.example/share";
	private SpriteBatch textLayout = new SpriteBatch();
	/**
	 * Fixed event names, set when the screen is constructed.
	 */
	private String helpClickedEvent = "Help Clicked";
	private String gameGemClickedEvent = "Gem in Game Screen Clicked";
	private String addGemClickedEvent = "Add Gem Clicked";
	private String moreAppsClickedEvent = "More Apps Clicked";
	private String gemClickedEvent = "Gem Clicked";
	private String comboClickedEvent = "Combo Clicked";
	private String saleClickedEvent = "Sale Clicked";
	private String leaderboardClickedEvent = "Leaderboard  Clicked";
	private String appInviteClickedEvent = "FaceBook App Invite Clicked";
	private String shareClickedEvent = "FaceBook Share Clicked";
	private String inviteClickedEvent = "FaceBook App Invite Clicked";
	/**
	 * Each point is a two-element array allocated when the screen is constructed, so it is never
	 * null.
	 */
	private float[] point1 = new float[2];
	private float[] point2 = new float[2];
	private float[] point3 = new float[2];
	private float[] point4 = new float[2];
	private float[] point5 = new float[2];
	private float[] point6 = new float[2];
	/**
	 * Fixed display names, set at construction.
	 */
	private String glassName = "Glass";
	private String woodName = "Wood";
	private String marbleName = "Marble";
	private String stoneName = "Stone";
	/**
	 * Six rows of two ints each.
	 */
	private int[][] presetPoints = {{55, 19}, {88, 41}, {21, 76}, {5, 55}, {15, 13}, {23, 75}};
	private GlyphLayout drawHelper = new GlyphLayout();
	private int defaultLimit = 10;
	private int defaultStep = 1;
	/**
	 * Hint texts are fixed strings, set at construction.
	 */
	private String hammerHint = "Drag and drop the hammer near the ball";
	private String arrowHint = "Drag and drop the arrow near the ball";
	private String wandHint = "Drag and drop the wand near the ball";
	private String stopSpawnHint = "Stop spawning new balls for next 3 moves";
	private String destroyHalfHint = "Destroy 50 % of Balls in board";
	/**
	 * Every screen creates its own 22 animator objects up front. They are not shared between
	 * instances the way the static flags are.
	 */
	private TweenManager animator1 = new TweenManager();
	private TweenManager animator2 = new TweenManager();
	private TweenManager animator3 = new TweenManager();
	private TweenManager animator4 = new TweenManager();
	private TweenManager animator5 = new TweenManager();
	private TweenManager animator6 = new TweenManager();
	private TweenManager animator7 = new TweenManager();
	private TweenManager animator8 = new TweenManager();
	private TweenManager animator9 = new TweenManager();
	private TweenManager animator10 = new TweenManager();
	private TweenManager animator11 = new TweenManager();
	private TweenManager animator12 = new TweenManager();
	private TweenManager animator13 = new TweenManager();
	private TweenManager animator14 = new TweenManager();
	private TweenManager animator15 = new TweenManager();
	private TweenManager animator16 = new TweenManager();
	private TweenManager animator17 = new TweenManager();
	private TweenManager animator18 = new TweenManager();
	private TweenManager animator19 = new TweenManager();
	private TweenManager animator20 = new TweenManager();
	private TweenManager animator21 = new TweenManager();
	private TweenManager animator22 = new TweenManager();
	/**
	 * Always three slots. The entries stay null until assigned.
	 */
	private Sprite[] regions14 = new Sprite[3];
	/**
	 * amounts1 and amounts2 have two entries each. The float arrays declared after them stay null
	 * until assigned.
	 */
	private float[] amounts1 = new float[2];
	private float[] amounts2 = new float[2];
	private float[][] amountGrid9;
	private float[] amounts3;
	private float[] amounts4;
	private int counter35;
	private Sprite[] regions15;
	private Sprite[] regions16;
	private Sprite[] regions17;
	private Sprite[] regions18;
	private int counter36;
	private float[] amounts5;
	private Sprite[] regions19;
	private Sprite[] regions20;
	private Sprite[][] regionGrid1;
	private Sprite[][] regionGrid2;
	private String[][] textGrid2;
	private String[][] textGrid3;
	private String text6;
	private float amount14;
	private Sprite[] regions21;
	private float[] amounts6;
	private float[] amounts7;
	private float[] amounts8;
	private float[] amounts9;
	private float[] amounts10;
	private float amount15;
	private boolean[] flagSet2;
	private boolean[] flagSet3;
	private int counter37;
	private int counter38;
	private int counter39;
	private int counter40;
	private int counter41;
	private int counter42;
	private int counter43;
	private float[][] amountGrid10;
	private float[] amounts11;
	private float amount16;
	private float amount17;
	private float[] amounts12;
	private float[] amounts13;
	private float[] amounts14;
	private float[] amounts15;
	private float[] amounts16;
	private float[] amounts17;
	private float[][] amountGrid11;
	private float[][] amountGrid12;
	private float[] amounts18;
	private float[][] amountGrid13;
	private float[] amounts19;
	private float[][] amountGrid14;
	private float[][] amountGrid15;
	private Sprite[] regions22;
	private Sprite[] regions23;
	private Sprite[] regions24;
	private Sprite[] regions25;
	private Sprite[] regions26;
	private Sprite[] regions27;
	private Sprite[] regions28;
	private Sprite[] regions29;
	private Sprite[] regions30;
	private Sprite[] regions31;
	private int[] numbers4;
	private int[] numbers5;
	private float[] amounts20;
	private float[] amounts21;
	private float[] amounts22;
	private float[] amounts23;
	private float[][] amountGrid16;
	private float[][] amountGrid17;
	private float[][] amountGrid18;
	private float[][] amountGrid19;
	private String text7;
	private String text8;
	private String text9;
	private String text10;
	private String text11;
	private String text12;
	/**
	 * The lists, levelData and platformBridge start out null, so anything reading them must run
	 * after they are assigned.
	 */
	private List<BoardCell> firstCells;
	private List<BoardCell> secondCells;
	private List<Ball> balls;
	private LevelData levelData;
	private String text13;
	private String text14;
	private String text15;
	private int counter44;
	private int counter45;
	private int SCREEN_WIDTH = game.screenWidth, SCREEN_HEIGHT = game.screenHeight;
	private String ANY = game.colorAny, RED = game.colorRed, VIOLET = game.colorViolet, GREEN = game.colorGreen, PINK = game.colorPink, ORANGE = game.colorOrange;
	private int counter46;
	private int counter47;
	private int counter48;

    /**
     * These flags are static, so every GameScreen instance shares them, and they keep their values
     * across screens.
     */
    private static boolean flagTutorialOn;
    private static boolean addUseLocked;
    /**
     * Starts true, so no add effect counts as running before the first use; playAddEffect sets it
     * false until the timeline callback fires.
     */
    private static boolean firstLoad = true;
    // Marks the add-time / add-move effect as finished once the timeline completes
    private static TweenCallback onIntroDone = new TweenCallback() {
        @Override
        public void onEvent(int actionType, BaseTween<?> action) {
            // Only the trigger passed to setCallbackTriggers(TweenCallback.COMPLETE) in playAddEffect is handled, so
            // firstLoad stays false for the whole add effect and turns true only at its end.
            if (actionType == 8) {
                GameScreen.firstLoad = true;
            }
        }
    };
    // Marks the stop-spawn notice animation as finished once the timeline completes
    private static TweenCallback onTutorialOn = new TweenCallback() {
        @Override
        public void onEvent(int actionType, BaseTween<?> action) {
            // Matches setCallbackTriggers(TweenCallback.COMPLETE) in playStopSpawnAnim, so flagTutorialOn stays false
            // until the full pop-in, hold and shrink sequence has ended.
            if (actionType == 8) {
                GameScreen.flagTutorialOn = true;
            }
        }
    };
    private boolean initialized;
    private int cellPadding;
    private Sprite scorePanel;
    private Sprite logoImage;
    public Sprite instructionBoard;
    private int progressOffset;
    private BoardRenderer boardView;
    private BubbleBoard gameState;
    private float[] hintOffsets = new float[2];
    private float[] arrowPos = new float[2];
    private float[] arrowStart = new float[2];
    private float[] dragX = new float[2];
    private float[] destroyBounds = new float[2];
    private float[] gridPosA = new float[2];
    /**
     * Cap on how much one add-time use grants; applyAddTime may grant less.
     */
	/**
	 * This is also the countdown length in seconds while comboActive is set.
	 */
    private int maxBalls = 10;
    /**
     * Amount subtracted from both the stored add-move count and ballLimits on each add-move use.
     */
    private int addMoveStep = 1;
    private float[][] fruitPositions;
    private float[] ballXs;
    private float[] cellScaleY;
    private int ballItemCount;
    private Sprite[] bonusSprites;
    private Sprite[] candyMasks;
    private int dealCount;
    private float[] bannerHeader;
    private Sprite[][] dealItemSprites;
    private Sprite[][] dealItemIcons;
    private String[][] boosterTexts;
    private String inAppMessage;
    private float bannerOffset;
    private float[] cellPosA;
    private float[] cellPosB;
    private float[] cellPosC;
    private float[] cellPos;
    private float[] gridPosE;
    private float dimAlpha;
    private boolean[] cellActive;
    private boolean[] cellLocked;
    private int iconSize;
    private int candyIconOffset;
    private int gemOffset;
    private int gemBonusB;
    private int animDuration;
    private int pauseDuration;
    private float[][] dealPositions;
    private float[] arrowTargets;
    private float itemAlpha;
    private float stopBarWidth;
    private float[] levelStartPos;
    private float[] levelEndPos;
    private float[] targetPos;
    private float[] curPositions;
    private float[][] bannerPos;
    private float[][] cellRects;
    private float[] actionOffset;
    private float[][] barPos;
    private float[] textActionOffset;
    private float[][] fruitCellPos;
    private float[][] cellCoords;
    private Sprite[] candySprites;
    private int[] bonusCols;
    private int[] bonusRows;
    private float[] puzzlePosA;
    private float[] puzzlePosB;
    private float[] puzzlePosC;
    private float[] puzzlePos;
    private float[][] gridPosB;
    private float[][] ballPosBases;
    private float[][] cellPositions;
    private String rankLabelA;
    private String rankLabelS;
    private String timeText;
    private String outOfTimeText;
    private String outOfMovesText;
    private String noSpaceText;
    private List<BoardCell> pendingRewards;
    private List<BoardCell> collectedRewards;
    private List<BoardEntity> activeEntities;
    private String complimentTimeKey;
    private String complimentTimeDontNote;
    private String complimentGemCountKey;
    private int swipeBonus;
    private int timeBonus;
    private PlatformBridge analytics;
    private int levelToStart;
    private int indexB;
    private int levelNumber;

    public GameScreen(int levelType, int levelNumberOffset, PlatformBridge pb, MainGame game) {
        super(game);
        fruitPositions = new float[3][2];
        ballXs = new float[2];
        cellScaleY = new float[2];
        // Sizes the per-item sprite arrays below, so any index into them must stay below 9.
        ballItemCount = 9;
        bonusSprites = new Sprite[ballItemCount];
        candyMasks = new Sprite[ballItemCount];
        gemIcons = new Sprite[ballItemCount];
        ballIcons = new Sprite[4];
        // bonusLabels and boosterTexts each hold exactly five rows, one per deal; changing
        // dealCount means resizing both tables.
        dealCount = 5;
        bannerHeader = new float[2];
        dealSprites = new Sprite[dealCount];
        badgeSprites = new Sprite[dealCount];
        dealItemSprites = new Sprite[dealCount][2];
        dealItemIcons = new Sprite[dealCount][2];
        bonusLabels = new String[][]{{"3", "2"}, {"2", "3"}, {"3", "2"}, {"2", "3"}, {"3", "3"}};
        boosterTexts = new String[][]{{game.firstBoosterName, game.thirdBoosterName}, {game.firstBoosterName, game.secondBoosterName}, {game.thirdBoosterName, game.secondBoosterName}, {game.fourthBoosterName, game.fifthBoosterName}, {game.fifthBoosterName, game.thirdBoosterName}};
        inAppMessage = "Sale is over. Please check later";
        bannerOffset = 0.0f;
        dealBars = new Sprite[5];
        cellPosA = new float[2];
        cellPosB = new float[2];
        cellPosC = new float[2];
        cellPos = new float[2];
        gridPosE = new float[2];
        dimAlpha = 0.7f;
        cellActive = new boolean[6];
        ballPressed = cellActive;
        cellLocked = new boolean[3];
        iconSize = 30;
        candyIconOffset = 30;
        lifeCount = goalPanelOffset = extraCount = candyIconOffset;
        gemOffset = 20;
        progressOffset = hudPadding = padding = gemOffset;
        gemBonusB = 14;
        gemItemCount = game.gemItemNames.length;
        animDuration = 45;
        boosterOffsetX = animDuration;
        pauseDuration = 10;
        boosterSpacing = pauseDuration;
        dealPositions = new float[3][2];
        arrowTargets = new float[2];
        goalPanelRightPos = arrowTargets;
        goalPanelLeftPos = destroyBounds;
        itemAlpha = 1.0f;
        stopBarWidth = 186.0f;
        levelStartPos = new float[2];
        levelEndPos = new float[2];
        startPos = new float[2];
        endPos = new float[2];
        // handleRewardTouch's names for the reward popup's yes and no positions.
        rewardYesPos = endPos;
        rewardNoPos = arrowPos;
        // layoutPanels' names for the results' video button, instruction and gems places.
        firstMenuButtonPos = arrowStart;
        secondMenuButtonPos = dragX;
        thirdMenuButtonPos = destroyPos;
        targetPos = new float[2];
        curPositions = new float[2];
        bannerPos = new float[3][2];
        cellRects = new float[4][2];
        actionOffset = new float[2];
        barPos = new float[3][2];
        textActionOffset = new float[2];
        fruitCellPos = new float[3][2];
        cellCoords = new float[6][2];
        candySprites = new Sprite[3];
        gemSprites = new Sprite[3];
        gemBadges = new Sprite[ballItemCount];
        comboTextures = new Sprite[ballItemCount];
        ballTextures = new Sprite[ballItemCount];
        starSprites = new Sprite[3];
        boardSprites = new Sprite[4];
        arrowSprites = new Sprite[3];
        bonusPrices = new Sprite[dealCount];
        buyIcons = new Sprite[3];
        bonusCols = new int[3];
        bonusRows = new int[3];
        puzzlePosA = new float[2];
        puzzlePosB = new float[2];
        puzzlePosC = new float[2];
        puzzlePos = new float[2];
        gridPosB = new float[3][2];
        colorTableA = new float[3][2];
        ballPosBases = new float[3][2];
        cellPositions = new float[3][2];
        starTargets = cellPositions;
        // Arrays the pieces fill under their own names.
        helpBallPositions = cellRects;
        cellCounts = bonusCols;
        cellStates = bonusRows;
        angleTable = new float[2];
        inviteButtonPos = buttonPositions = new float[2];
        actionPos = new float[2];
        barSizes = new float[5][2];
        cellGlowSprites = new Sprite[3];
        cellFrameSprites = new Sprite[3];
        explodeTextures = new Sprite[5];
        basePosition = new float[2];
        distanceTable = new float[2];
        alphaTable = new float[2];
        fruitPosD = new float[2];
        fruitPosE = new float[2];
        durationTable = new float[2];
        tutorialOrigin = fruitPosE;
        addPowerButtonPos = actionPos;
        buttonTweens = fadeTween;
        itemTweens = pendingIconList;
        lineSpacing = iconSize;
        tutorialStepPositions = colorTableA;
        tutorialArrowPositions = bannerPos;
        // The store: drawStore's names for the rows the tab loaders and layouts fill.
        storeTabs = storeIcons;
        gemBackgrounds = ballTextures;
        gemButtons = comboTextures;
        activeIndex = comboItemCount = dealCount;
        ballLabels = boosterTexts;
        ballGrid = comboItemIcons = new Sprite[dealCount][2];
        bonusSubPrices = comboItemBadges = new Sprite[dealCount][2];
        comboIcons = bonusPrices;
        comboBackgrounds = badgeSprites;
        noSaleMessage = inAppMessage;
        closeButtonPosition = closeButtonPos = new float[2];
        addGemsPosition = new float[2];
        cellRadii = new float[2];
        gridPosC = new float[3][2];
        gridPosD = new float[3][2];
        dealBarPositions = new float[3][2];
        rankLabelA = "A";
        rankLabelS = "S";
        timeText = "00:00";
        outOfTimeText = "Out of time";
        outOfMovesText = "Out of moves";
        noSpaceText = "No more free space";
        nameD = outOfTimeText;
        nameE = outOfMovesText;
        nameF = noSpaceText;
        boardTitle = rankLabelA;
        hintColor = rankLabelS;
        pendingRewards = new ArrayList<>();
        collectedRewards = new ArrayList<>();
        matchList = collectedRewards;
        activeEntities = new ArrayList<>();
        levelData = new LevelData();
        complimentTimeKey = "COMPLIMENT_TIME_KEY";
        complimentTimeDontNote = "COMPLIMENT_TIME_DONT_NOTE";
        complimentGemCountKey = "COMPLIMENT_GEM_COUNT";
        swipeBonus = 3;
        timeBonus = 1440;
        analytics = pb;
        // levelNumber and levelToStart both take levelNumberOffset, and levelType goes only to
        // indexB.
        levelToStart = levelNumberOffset;
        indexB = levelType;
        levelNumber = levelToStart;
        // The level index under the other names the pieces read it by.
        levelIndex = currentLevel = currentLevelIndex = level = levelNumber;
        // The HUD intro advances with the stars, every frame; the instruction board where it is drawn.
        effectActions = starTweens;
        bottomTweens = statsTweens;
    }

    private void applyStopSpawn() {
        // Runs on every use, while the sprites below are built only the first time.
        gameState.setDropDelay(3);
        if (scorePanel == null) {
            scorePanel = new Sprite(new TextureRegion(game.atlas.findRegion("stopspawnbig")));
            logoImage = new Sprite(new TextureRegion(game.atlas.findRegion("stopspawnnotes")));
            // Positions depend on screen width and the board's top edge at first use; they are not
            // recomputed later.
            ballXs[0] = game.screenWidth / 2 - scorePanel.getWidth() - 30.0f;
            ballXs[1] = boardView.getTopY() + 30.0f;
            cellScaleY[0] = game.screenWidth / 2 - logoImage.getWidth() / 2.0f;
            cellScaleY[1] = boardView.getTopY() + 30.0f;
        }
        playStopSpawnAnim();
        // The stored count goes down first, then the in-memory limit; ballCounts is then read back
        // from preferences so the shown count follows what was written.
        preferences.putInteger(game.stopSpawnKey, preferences.getInteger(game.stopSpawnKey) - 1);
        preferences.flush();
        ballLimits[activeSlot] = ballLimits[activeSlot] - 1;
        ballCounts[activeSlot] = preferences.getInteger(boosterTypes[activeSlot]);
        // Clearing both flags ends the pending use, so the next booster tap is accepted.
        addUsePending = false;
        addUseLocked = false;
    }

    private void playStopSpawnAnim() {
        // Reset before starting so the flag reads false for the whole 2.5 s run (0.25 s pop-in, 2
        // s pause, 0.25 s shrink).
        flagTutorialOn = false;
        this.logoImage.setScale(1.0f, 0.1f);
        this.logoImage.setPosition(cellScaleY[0], cellScaleY[1]);
        this.scorePanel.setPosition(ballXs[0], ballXs[1]);
        Timeline.createSequence().beginParallel().push(Tween.to(this.logoImage, 4, 0.25f).target(1.0f, 1.0f).ease(Back.OUT)).end().pushPause(2.0f).beginParallel().push(Tween.to(this.logoImage, 4, 0.25f).target(0.0f, 0.0f)).end().setCallback(onTutorialOn).setCallbackTriggers(TweenCallback.COMPLETE).start(barActions);
    }

    private void useAddItem() {
        // Time levels get extra time and other levels get a move back; each path logs its own
        // analytics label with the level number.
        if (levelData.isTimed(levelNumber)) {
            analytics.trackScreen("Game Screen - Level " + Integer.toString(levelNumber) + "  Add Time Utilized");
            analytics.sendEventWithLabel(game.eventCategory, "Game Screen - Level " + Integer.toString(levelNumber) + "  Add Time Utilized");
            applyAddTime();
        } else {
            analytics.trackScreen("Game Screen - Level " + Integer.toString(levelNumber) + "  Add Move Utilized");
            analytics.sendEventWithLabel(game.eventCategory, "Game Screen - Level " + Integer.toString(levelNumber) + "  Add Move Utilized");
            applyAddMove();
        }
        // Re-read after the apply call so the displayed count reflects the preference value it
        // just wrote.
        ballCounts[activeSlot] = preferences.getInteger(boosterTypes[activeSlot]);
        addUsePending = false;
        addUseLocked = false;
    }

    private void applyAddTime() {
        // Grant at most maxBalls, limited by what is left
        int amount = maxBalls;
        // With maxBalls 10, limit 15 and count 4 grant 4; count 12 and limit 6 grant 6; limit 3
        // and count 7 grant 3; when both are 10 or more, 10 is granted.
        if (ballLimits[activeSlot] >= maxBalls && ballCounts[activeSlot] < maxBalls) {
            amount = ballCounts[activeSlot];
        } else if (ballCounts[activeSlot] >= maxBalls && ballLimits[activeSlot] < maxBalls) {
            amount = ballLimits[activeSlot];
        } else if (ballCounts[activeSlot] < maxBalls && ballLimits[activeSlot] < maxBalls) {
            amount = Math.min(ballCounts[activeSlot], ballLimits[activeSlot]);
        }
        // cellPadding adds up every grant made on this screen; it is never reset here.
        cellPadding = amount + cellPadding;
        preferences.putInteger(game.addTimeKey, preferences.getInteger(game.addTimeKey) - amount);
        preferences.flush();
        // The stored total and the in-memory limit both drop by the same amount, keeping the two
        // in step.
        ballLimits[activeSlot] = ballLimits[activeSlot] - amount;
        playAddEffect();
    }

    private void applyAddMove() {
        // The same step is taken from the board's shot count, the stored add-move count and
        // ballLimits.
        gameState.reduceShots(addMoveStep);
        preferences.putInteger(game.addMoveKey, preferences.getInteger(game.addMoveKey) - addMoveStep);
        preferences.flush();
        ballLimits[activeSlot] = ballLimits[activeSlot] - addMoveStep;
        playAddEffect();
    }

    private void playAddEffect() {
        // Marks the add effect as running; onIntroDone sets it back to true when the timeline
        // reaches its callback.
        firstLoad = false;
        // The effect sprite starts 40 px to the right of the anchor, and the glow starts right on
        // it.
        addEffectSprite.setPosition(anchorSprite.getX() + 40.0f, anchorSprite.getY());
        addEffectSprite.setRotation(0.0f);
        addEffectSprite.setScale(0.5f);
        addEffectSprite.setAlpha(1.0f);
        addEffectGlow.setPosition(anchorSprite.getX(), anchorSprite.getY());
        addEffectGlow.setScale(1.0f);
        addEffectGlow.setAlpha(0.7f);
        // Clears earlier add-effect actions first, so a fast second use does not leave two
        // timelines moving the same sprites.
        disposeActionQueue(addFxActions);
        Timeline.createSequence().beginParallel().push(Tween.to(this.addEffectSprite, 8, 1.2f).target(0.0f)).push(Tween.to(this.addEffectSprite, 4, 0.81f).target(1.25f, 1.25f)).push(Tween.to(this.addEffectSprite, 7, 1.2f).target(21.0f, 21.0f)).push(Tween.to(this.addEffectGlow, 8, 1.0f).target(1.0f)).push(Tween.to(this.addEffectGlow, 4, 1.2f).target(1.1f, 1.1f)).end().setCallback(onIntroDone).setCallbackTriggers(TweenCallback.COMPLETE).start(this.addFxActions);
    }

    private void loadInstructionBoard() {
        // The aspect2 flag picks the board texture and leaves the other sprites the same.
        if (game.isLandscape) {
            instructionBoard = new Sprite(new Texture(Gdx.files.internal("data/instructionboard_aspect2.png")));
        } else {
            instructionBoard = new Sprite(new Texture(Gdx.files.internal("data/instructionboard.png")));
        }
        arrowImage = new Sprite(new Texture(Gdx.files.internal("data/instructionboardheading.png")));
        closeIcon = new Sprite(new Texture(Gdx.files.internal("data/proceed.png")));
        hammerImage = new Sprite(new Texture(Gdx.files.internal("data/instructionboardhelpbutton.png")));
        instructionBoard.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        closeIcon.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hammerImage.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The goal panel that animateSpawnIn slides in is this board.
        goalPanel = instructionBoard;
        goalPanelTitle = arrowImage;
        goalPanelLeft = hammerImage;
        goalPanelRight = closeIcon;
        statsPanel = instructionBoard;
        statsTitle = arrowImage;
        statsDivider = closeIcon;
        statsFooter = hammerImage;
        updateArrowTargets();
        // Runs only after every instruction-board texture has been loaded and filtered.
        buildInstructions();
    }

/**
 * Lays out the current level's goal instructions as rows of an icon, a symbol and three label
 * lines. The rows are chosen by the goal flags and filled from levelData.
 */
    public Sprite berrySprite;
    public Sprite[] iconSprites;
    /**
     * Holds three text lines per goal row, in the same row order as iconSprites and hudSprites.
     */
    public String[][] goalTextLines;
    private int goalCount;
    private float[] destroyPos = new float[2];
    /**
     * positions[i] holds the x and y of goal row i's icon, and dropTable[i] those of its symbol.
     * Both are replaced on every buildInstructions call.
     */
    private float[][] positions;
    private float[][] dropTable;
    /**
     * These are compared with String.equals against the cover and wall types from levelData.
     * Spelling and case must match the level data exactly.
     */
    private int currentLevel;
    private boolean hasBonus;
    private boolean hasCombo;
    private boolean hasGoalFour;
    private boolean hasArrow;
    private int lifeCount;
    private boolean goalReached;
    private boolean hasBonusGoal;
    private boolean flashing;

    // Builds the icon, symbol and three text lines of every goal instruction of the current level.
    private void buildInstructions() {
        int firstInstructionGap = 160;
        int instructionSpacing = 160;
        // Exactly four goals switch to a tighter column: the first row sits 90 below the top
        // offset instead of 160, and rows are spaced 129 apart instead of 160. Five or more goals
        // keep the 160 values.
        if (this.goalCount == 4) {
            firstInstructionGap = 90;
            instructionSpacing = 129;
        }
        // The icon column x is 45 with game.isLandscape and 12 otherwise. Each symbol's
        // x mirrors this inset from the other side.
        int iconLeftX = game.isLandscape ? 45 : 12;
        int itemNo = 0;
        // Every array is sized by goalCount, and each true goal flag takes the next row. So
        // goalCount must be at least the number of true flags among flashing, hasBonus, hasCombo,
        // hasGoalFour, hasArrow, goalReached and hasBonusGoal. One flag too many indexes past the
        // end and throws ArrayIndexOutOfBoundsException. Rows always come in this order: score,
        // square, rectangle, plus, cross, toy, wall.
        this.iconSprites = new Sprite[this.goalCount];
        this.hudSprites = new Sprite[this.goalCount];
        this.positions = new float[this.goalCount][2];
        this.dropTable = new float[this.goalCount][2];
        this.goalTextLines = new String[this.goalCount][3];
        goalItemIcons = iconSprites;
        goalItemLabels = hudSprites;
        goalItemPositions = positions;
        goalLabelPositions = dropTable;
        // drawStatistics draws the instruction board from these.
        statRowIcons = iconSprites;
        statRowFrames = hudSprites;
        statRowLines = goalTextLines;
        statRowCount = goalCount;
        this.loadGoalImages();
        // The score goal has no colour or shape count, only getTargetScore. Its second and third
        // label lines are therefore empty strings, not null.
        if (this.flashing) {
            this.iconSprites[0] = new Sprite(new Texture(Gdx.files.internal("data/instructionscoreicon.png")));
            this.hudSprites[0] = new Sprite(new Texture(Gdx.files.internal("data/instructionscoresymbol.png")));
            this.iconSprites[0].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.hudSprites[0].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.positions[0][0] = iconLeftX;
            // The score row is always row 0 and takes instructionSpacing as its gap. That gives
            // 1208 - 160 - getHeight() normally, and 1208 - 129 - getHeight() with four goals.
            this.positions[0][1] = this.boardView.getBottomY() + 1208.0f - instructionSpacing - this.iconSprites[0].getHeight();
            this.dropTable[0][0] = this.instructionBoard.getWidth() - this.positions[0][0] - this.hudSprites[0].getWidth();
            this.dropTable[0][1] = this.positions[0][1] + (this.iconSprites[0].getHeight() / 2.0f) - (this.hudSprites[0].getHeight() / 2.0f);
            this.goalTextLines[0][0] = "Score " + this.levelData.getMainGoalTarget(this.currentLevel) + " Points";
            this.goalTextLines[0][1] = "";
            this.goalTextLines[0][2] = "";
            // itemNo now points at the next free row. Each later block fills that row and then
            // increments it, so the row index depends only on which earlier flags were true.
            itemNo = 0 + 1;
        }
        if (this.hasBonus) {
            // Each goal type reads its own slot of getGoalColors: 0 square, 1 rectangle, 2 plus, 3
            // cross, 4 toy, 5 wall. The array must therefore hold at least as many entries as the
            // highest slot an enabled flag reads.
            if (this.levelData.getGoalColors(this.currentLevel)[0].equals(game.COLOR_RED)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionsquareiconred.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionsquaresymbolred.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[0].equals(game.COLOR_VIOLET)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionsquareiconviolet.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionsquaresymbolviolet.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[0].equals(game.COLOR_GREEN)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionsquareicongreen.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionsquaresymbolgreen.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[0].equals(game.COLOR_PINK)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionsquareiconpink.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionsquaresymbolpink.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[0].equals(game.COLOR_ORANGE)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionsquareiconorange.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionsquaresymbolorange.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[0].equals(game.COLOR_ANY)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionsquareiconany.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionsquaresymbolany.png")));
            }
            // The square colour at index 0 must equal one of the six constants tested above.
            // Otherwise both slots are still null from the array allocation, and this call throws
            // NullPointerException. The same rule holds for the rectangle, plus and cross blocks
            // below.
            this.iconSprites[itemNo].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.hudSprites[itemNo].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.positions[itemNo][0] = iconLeftX;
            // Only the first row is placed from the fixed 1208 offset above getBottomY() using
            // firstInstructionGap. Every later row hangs below the previous row's y. With
            // getBottomY() 0, no score row, icon getHeight() 100 and three goals: row 0 y = 1208 - 160 -
            // 100 = 948, and row 1 y = 948 - 160 - 100 = 688.
            if (itemNo == 0) {
                this.positions[itemNo][1] = this.boardView.getBottomY() + 1208.0f - firstInstructionGap - this.iconSprites[itemNo].getHeight();
            } else {
                this.positions[itemNo][1] = this.positions[itemNo - 1][1] - instructionSpacing - this.iconSprites[itemNo].getHeight();
            }
            // The symbol x takes the icon's inset off the far end of instructionBoard.getWidth(). With
            // instructionBoard.getWidth() 720, a wide margin of 45 and symbol getWidth() 100, this gives 720 - 45 -
            // 100 = 575. instructionBoard must already be set before this method runs.
            this.dropTable[itemNo][0] = this.instructionBoard.getWidth() - this.positions[itemNo][0] - this.hudSprites[itemNo].getWidth();
            // Lines up the midpoints of symbol and icon along getHeight(). With icon y 688, icon getHeight() 100
            // and symbol getHeight() 60, this gives 688 + 50 - 30 = 708.
            this.dropTable[itemNo][1] = this.positions[itemNo][1] + (this.iconSprites[itemNo].getHeight() / 2.0f) - (this.hudSprites[itemNo].getHeight() / 2.0f);
            // The ball counts in these labels are fixed text per shape: 4 for a square, 6 for a
            // rectangle, 9 for plus and cross. Only the number of shapes comes from levelData.
            this.goalTextLines[itemNo][0] = "Form " + this.levelData.getSquareGoalTarget(this.currentLevel) + " square symbols.";
            this.goalTextLines[itemNo][1] = "Each Square should be formed";
            if (this.levelData.getGoalColors(this.currentLevel)[0].equals(game.COLOR_ANY)) {
                this.goalTextLines[itemNo][2] = "using 4 same colored balls ";
            } else if (this.levelData.getGoalColors(this.currentLevel)[0].equals(game.COLOR_RED)) {
                this.goalTextLines[itemNo][2] = "using 4 " + game.COLOR_RED + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[0].equals(game.COLOR_VIOLET)) {
                this.goalTextLines[itemNo][2] = "using 4 " + game.COLOR_VIOLET + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[0].equals(game.COLOR_GREEN)) {
                this.goalTextLines[itemNo][2] = "using 4 " + game.COLOR_GREEN + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[0].equals(game.COLOR_ORANGE)) {
                this.goalTextLines[itemNo][2] = "using 4 " + game.COLOR_ORANGE + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[0].equals(game.COLOR_PINK)) {
                this.goalTextLines[itemNo][2] = "using 4 " + game.COLOR_PINK + " colored balls";
            }
            itemNo++;
        }
        if (this.hasCombo) {
            if (this.levelData.getGoalColors(this.currentLevel)[1].equals(game.COLOR_RED)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionrectangleiconred.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionrectanglesymbolred.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[1].equals(game.COLOR_VIOLET)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionrectangleiconviolet.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionrectanglesymbolviolet.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[1].equals(game.COLOR_GREEN)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionrectangleicongreen.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionrectanglesymbolgreen.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[1].equals(game.COLOR_PINK)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionrectangleiconpink.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionrectanglesymbolpink.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[1].equals(game.COLOR_ORANGE)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionrectangleiconorange.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionrectanglesymbolorange.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[1].equals(game.COLOR_ANY)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionrectangleiconany.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionrectanglesymbolany.png")));
            }
            this.iconSprites[itemNo].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.hudSprites[itemNo].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.positions[itemNo][0] = iconLeftX;
            if (itemNo == 0) {
                this.positions[itemNo][1] = this.boardView.getBottomY() + 1208.0f - firstInstructionGap - this.iconSprites[itemNo].getHeight();
            } else {
                this.positions[itemNo][1] = this.positions[itemNo - 1][1] - instructionSpacing - this.iconSprites[itemNo].getHeight();
            }
            this.dropTable[itemNo][0] = this.instructionBoard.getWidth() - this.positions[itemNo][0] - this.hudSprites[itemNo].getWidth();
            this.dropTable[itemNo][1] = this.positions[itemNo][1] + (this.iconSprites[itemNo].getHeight() / 2.0f) - (this.hudSprites[itemNo].getHeight() / 2.0f);
            this.goalTextLines[itemNo][0] = "Form " + this.levelData.getRectangleGoalTarget(this.currentLevel) + " rectangle symbols.";
            this.goalTextLines[itemNo][1] = "Each rectangle should be formed";
            if (this.levelData.getGoalColors(this.currentLevel)[1].equals(game.COLOR_ANY)) {
                this.goalTextLines[itemNo][2] = "using 6 same colored balls ";
            } else if (this.levelData.getGoalColors(this.currentLevel)[1].equals(game.COLOR_RED)) {
                this.goalTextLines[itemNo][2] = "using 6 " + game.COLOR_RED + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[1].equals(game.COLOR_VIOLET)) {
                this.goalTextLines[itemNo][2] = "using 6 " + game.COLOR_VIOLET + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[1].equals(game.COLOR_GREEN)) {
                this.goalTextLines[itemNo][2] = "using 6 " + game.COLOR_GREEN + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[1].equals(game.COLOR_ORANGE)) {
                this.goalTextLines[itemNo][2] = "using 6 " + game.COLOR_ORANGE + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[1].equals(game.COLOR_PINK)) {
                this.goalTextLines[itemNo][2] = "using 6 " + game.COLOR_PINK + " colored balls";
            }
            itemNo++;
        }
        if (this.hasGoalFour) {
            if (this.levelData.getGoalColors(this.currentLevel)[2].equals(game.COLOR_RED)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionplusiconred.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionplussymbolred.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[2].equals(game.COLOR_VIOLET)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionplusiconviolet.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionplussymbolviolet.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[2].equals(game.COLOR_GREEN)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionplusicongreen.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionplussymbolgreen.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[2].equals(game.COLOR_PINK)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionplusiconpink.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionplussymbolpink.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[2].equals(game.COLOR_ORANGE)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionplusiconorange.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionplussymbolorange.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[2].equals(game.COLOR_ANY)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionplusiconany.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionplussymbolany.png")));
            }
            this.iconSprites[itemNo].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.hudSprites[itemNo].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.positions[itemNo][0] = iconLeftX;
            if (itemNo == 0) {
                this.positions[itemNo][1] = this.boardView.getBottomY() + 1208.0f - firstInstructionGap - this.iconSprites[itemNo].getHeight();
            } else {
                this.positions[itemNo][1] = this.positions[itemNo - 1][1] - instructionSpacing - this.iconSprites[itemNo].getHeight();
            }
            this.dropTable[itemNo][0] = this.instructionBoard.getWidth() - this.positions[itemNo][0] - this.hudSprites[itemNo].getWidth();
            this.dropTable[itemNo][1] = this.positions[itemNo][1] + (this.iconSprites[itemNo].getHeight() / 2.0f) - (this.hudSprites[itemNo].getHeight() / 2.0f);
            this.goalTextLines[itemNo][0] = "Form " + this.levelData.getPlusGoalTarget(this.currentLevel) + " plus symbols.";
            this.goalTextLines[itemNo][1] = "Each '+' should be formed";
            if (this.levelData.getGoalColors(this.currentLevel)[2].equals(game.COLOR_ANY)) {
                this.goalTextLines[itemNo][2] = "using 9 same colored balls ";
            } else if (this.levelData.getGoalColors(this.currentLevel)[2].equals(game.COLOR_RED)) {
                this.goalTextLines[itemNo][2] = "using 9 " + game.COLOR_RED + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[2].equals(game.COLOR_VIOLET)) {
                this.goalTextLines[itemNo][2] = "using 9 " + game.COLOR_VIOLET + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[2].equals(game.COLOR_GREEN)) {
                this.goalTextLines[itemNo][2] = "using 9 " + game.COLOR_GREEN + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[2].equals(game.COLOR_ORANGE)) {
                this.goalTextLines[itemNo][2] = "using 9 " + game.COLOR_ORANGE + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[2].equals(game.COLOR_PINK)) {
                this.goalTextLines[itemNo][2] = "using 9 " + game.COLOR_PINK + " colored balls";
            }
            itemNo++;
        }
        if (this.hasArrow) {
            if (this.levelData.getGoalColors(this.currentLevel)[3].equals(game.COLOR_RED)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructioncrossiconred.png")));
                // The cross row reuses the plus symbol images; only its icon file differs.
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionplussymbolred.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[3].equals(game.COLOR_VIOLET)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructioncrossiconviolet.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionplussymbolviolet.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[3].equals(game.COLOR_GREEN)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructioncrossicongreen.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionplussymbolgreen.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[3].equals(game.COLOR_PINK)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructioncrossiconpink.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionplussymbolpink.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[3].equals(game.COLOR_ORANGE)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructioncrossiconorange.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionplussymbolorange.png")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[3].equals(game.COLOR_ANY)) {
                this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructioncrossiconany.png")));
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionplussymbolany.png")));
            }
            this.iconSprites[itemNo].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.hudSprites[itemNo].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            // the cross symbol is the plus symbol turned by 45 degrees
            this.hudSprites[itemNo].setRotation(45.0f);
            this.positions[itemNo][0] = iconLeftX;
            if (itemNo == 0) {
                this.positions[itemNo][1] = this.boardView.getBottomY() + 1208.0f - firstInstructionGap - this.iconSprites[itemNo].getHeight();
            } else {
                this.positions[itemNo][1] = this.positions[itemNo - 1][1] - instructionSpacing - this.iconSprites[itemNo].getHeight();
            }
            this.dropTable[itemNo][0] = this.instructionBoard.getWidth() - this.positions[itemNo][0] - this.hudSprites[itemNo].getWidth();
            this.dropTable[itemNo][1] = this.positions[itemNo][1] + (this.iconSprites[itemNo].getHeight() / 2.0f) - (this.hudSprites[itemNo].getHeight() / 2.0f);
            this.goalTextLines[itemNo][0] = "Form " + this.levelData.getCrossGoalTarget(this.currentLevel) + " cross symbols.";
            this.goalTextLines[itemNo][1] = "Each 'X' should be formed";
            if (this.levelData.getGoalColors(this.currentLevel)[3].equals(game.COLOR_ANY)) {
                this.goalTextLines[itemNo][2] = "using 9 same colored balls ";
            } else if (this.levelData.getGoalColors(this.currentLevel)[3].equals(game.COLOR_RED)) {
                this.goalTextLines[itemNo][2] = "using 9 " + game.COLOR_RED + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[3].equals(game.COLOR_VIOLET)) {
                this.goalTextLines[itemNo][2] = "using 9 " + game.COLOR_VIOLET + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[3].equals(game.COLOR_GREEN)) {
                this.goalTextLines[itemNo][2] = "using 9 " + game.COLOR_GREEN + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[3].equals(game.COLOR_ORANGE)) {
                this.goalTextLines[itemNo][2] = "using 9 " + game.COLOR_ORANGE + " colored balls";
            } else if (this.levelData.getGoalColors(this.currentLevel)[3].equals(game.COLOR_PINK)) {
                this.goalTextLines[itemNo][2] = "using 9 " + game.COLOR_PINK + " colored balls";
            }
            itemNo++;
        }
        if (this.goalReached) {
            this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructiontoyicon.png")));
            if (this.levelData.getToyCoverType(this.currentLevel).equals(this.glassName)) {
                this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructiontoysymbolglass.png")));
            } else if (this.levelData.getToyCoverType(this.currentLevel).equals(this.woodName)) {
                if (this.levelData.getToyCoverStrength(this.currentLevel) == 3) {
                    this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructiontoysymbol3wood.png")));
                } else if (this.levelData.getToyCoverStrength(this.currentLevel) == 2) {
                    this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructiontoysymbol2wood.png")));
                } else if (this.levelData.getToyCoverStrength(this.currentLevel) == 1) {
                    this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructiontoysymbol1wood.png")));
                }
            }
            // The toy icon is the same for every level, but a symbol exists only for glassName, or
            // for woodName with strength 1 to 3. Glass ignores the strength. Any other cover type,
            // or a wood strength outside 1 to 3, leaves the symbol slot null and this call throws
            // NullPointerException.
            this.iconSprites[itemNo].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.hudSprites[itemNo].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.positions[itemNo][0] = iconLeftX;
            if (itemNo == 0) {
                this.positions[itemNo][1] = this.boardView.getBottomY() + 1208.0f - firstInstructionGap - this.iconSprites[itemNo].getHeight();
            } else {
                this.positions[itemNo][1] = this.positions[itemNo - 1][1] - instructionSpacing - this.iconSprites[itemNo].getHeight();
            }
            this.dropTable[itemNo][0] = this.instructionBoard.getWidth() - this.positions[itemNo][0] - this.hudSprites[itemNo].getWidth();
            this.dropTable[itemNo][1] = this.positions[itemNo][1] + (this.iconSprites[itemNo].getHeight() / 2.0f) - (this.hudSprites[itemNo].getHeight() / 2.0f);
            if (this.levelData.getToyCoverType(this.currentLevel).equals(this.glassName)) {
                this.goalTextLines[itemNo][0] = "Break the glass and unearth";
            } else if (this.levelData.getToyCoverType(this.currentLevel).equals(this.woodName)) {
                this.goalTextLines[itemNo][0] = "Break the wood and unearth";
            }
            // The colour constant's own text is spliced into the sentence, so its spelling appears
            // on screen. Only the COLOR_ANY case drops the word "only".
            if (this.levelData.getGoalColors(this.currentLevel)[4].equals(game.COLOR_ANY)) {
                this.goalTextLines[itemNo][1] = "the berry using " + this.levelData.getGoalColors(this.currentLevel)[4] + " balls";
                // berrySprite is assigned only when colour 4 matches one of the constants.
                // Otherwise it keeps whatever an earlier call left in it.
                this.berrySprite = new Sprite(new TextureRegion(game.atlas.findRegion("anyballsmall")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[4].equals(game.COLOR_RED)) {
                this.goalTextLines[itemNo][1] = "the berry only using " + this.levelData.getGoalColors(this.currentLevel)[4] + " balls";
                this.berrySprite = new Sprite(new TextureRegion(game.atlas.findRegion("redballsmall")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[4].equals(game.COLOR_VIOLET)) {
                this.goalTextLines[itemNo][1] = "the berry only using " + this.levelData.getGoalColors(this.currentLevel)[4] + " balls";
                this.berrySprite = new Sprite(new TextureRegion(game.atlas.findRegion("violetballsmall")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[4].equals(game.COLOR_GREEN)) {
                this.goalTextLines[itemNo][1] = "the berry only using " + this.levelData.getGoalColors(this.currentLevel)[4] + " balls";
                this.berrySprite = new Sprite(new TextureRegion(game.atlas.findRegion("greenballsmall")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[4].equals(game.COLOR_ORANGE)) {
                this.goalTextLines[itemNo][1] = "the berry only using " + this.levelData.getGoalColors(this.currentLevel)[4] + " balls";
                this.berrySprite = new Sprite(new TextureRegion(game.atlas.findRegion("orangeballsmall")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[4].equals(game.COLOR_PINK)) {
                this.goalTextLines[itemNo][1] = "the berry only using " + this.levelData.getGoalColors(this.currentLevel)[4] + " balls";
                this.berrySprite = new Sprite(new TextureRegion(game.atlas.findRegion("pinkballsmall")));
            }
            this.goalTextLines[itemNo][2] = "";
            itemNo++;
        }
        if (this.hasBonusGoal) {
            // The wall icon and symbol both depend on the wall type and its strength, read from
            // levelData for the current level.
            if (this.levelData.getWallType(this.currentLevel).equals(this.marbleName)) {
                if (this.levelData.getWallStrength(this.currentLevel) == 3) {
                    this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionwallmarble3icon.png")));
                    this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionwallsymbol3marble.png")));
                } else if (this.levelData.getWallStrength(this.currentLevel) == 2) {
                    this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionwallmarble2icon.png")));
                    this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionwallsymbol2marble.png")));
                } else if (this.levelData.getWallStrength(this.currentLevel) == 1) {
                    this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionwallmarble1icon.png")));
                    this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionwallsymbol1marble.png")));
                }
            } else if (this.levelData.getWallType(this.currentLevel).equals(this.stoneName)) {
                if (this.levelData.getWallStrength(this.currentLevel) == 3) {
                    this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionwallbrick3icon.png")));
                    this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionwall3symbolbrick.png")));
                } else if (this.levelData.getWallStrength(this.currentLevel) == 2) {
                    this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionwallbrick2icon.png")));
                    this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionwall2symbolbrick.png")));
                } else if (this.levelData.getWallStrength(this.currentLevel) == 1) {
                    this.iconSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionwallbrick1icon.png")));
                    this.hudSprites[itemNo] = new Sprite(new Texture(Gdx.files.internal("data/instructionwall1symbolbrick.png")));
                }
            }
            // A wall row gets sprites only for marbleName or stoneName with strength 1 to 3.
            // Anything else leaves both slots null, and this call throws NullPointerException.
            this.iconSprites[itemNo].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.hudSprites[itemNo].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.positions[itemNo][0] = iconLeftX;
            if (itemNo == 0) {
                this.positions[itemNo][1] = this.boardView.getBottomY() + 1208.0f - firstInstructionGap - this.iconSprites[itemNo].getHeight();
            } else {
                this.positions[itemNo][1] = this.positions[itemNo - 1][1] - instructionSpacing - this.iconSprites[itemNo].getHeight();
            }
            this.dropTable[itemNo][0] = this.instructionBoard.getWidth() - this.positions[itemNo][0] - this.hudSprites[itemNo].getWidth();
            this.dropTable[itemNo][1] = this.positions[itemNo][1] + (this.iconSprites[itemNo].getHeight() / 2.0f) - (this.hudSprites[itemNo].getHeight() / 2.0f);
            // Colour 5 chooses the wording: COLOR_ANY omits "only", and every other value, matched
            // or not, gets the "only" sentence.
            if (this.levelData.getGoalColors(this.currentLevel)[5].equals(game.COLOR_ANY)) {
                this.goalTextLines[itemNo][0] = "Burst " + this.levelData.getGoalColors(this.currentLevel)[5] + " ball over the ";
            } else {
                this.goalTextLines[itemNo][0] = "Burst only the " + this.levelData.getGoalColors(this.currentLevel)[5] + " ball over the ";
            }
            if (this.levelData.getWallType(this.currentLevel).equals(this.marbleName)) {
                this.goalTextLines[itemNo][1] = "marble to break it";
            } else if (this.levelData.getWallType(this.currentLevel).equals(this.stoneName)) {
                this.goalTextLines[itemNo][1] = "stone to break it";
            }
            this.goalTextLines[itemNo][2] = "";
            if (this.levelData.getGoalColors(this.currentLevel)[5].equals(game.COLOR_ANY)) {
                this.background = new Sprite(new TextureRegion(game.atlas.findRegion("anyballsmall")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[5].equals(game.COLOR_RED)) {
                this.background = new Sprite(new TextureRegion(game.atlas.findRegion("redballsmall")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[5].equals(game.COLOR_VIOLET)) {
                this.background = new Sprite(new TextureRegion(game.atlas.findRegion("violetballsmall")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[5].equals(game.COLOR_GREEN)) {
                this.background = new Sprite(new TextureRegion(game.atlas.findRegion("greenballsmall")));
            } else if (this.levelData.getGoalColors(this.currentLevel)[5].equals(game.COLOR_ORANGE)) {
                this.background = new Sprite(new TextureRegion(game.atlas.findRegion("orangeballsmall")));
            } else if (!this.levelData.getGoalColors(this.currentLevel)[5].equals(game.COLOR_PINK)) {
                return;
            } else {
                this.background = new Sprite(new TextureRegion(game.atlas.findRegion("pinkballsmall")));
            }
        }
        breakIcon = berrySprite;
        burstIcon = background;
    }
	private TextureAtlas textureAtlas;
	private int[] ballColumns;
	private int[][] ballRowsA;
	private int[][] ballRowsB;
	private int[][] ballPositions;
	private int boardWidth;
	private String secondText;
	private boolean boardExhausted;
	private boolean gameStarted;
	private int bonusCount;
	/**
	 * The countdown in seconds is compared against the level limit, and cellPadding extends it.
	 */
	private float elapsedSeconds; // time counted toward the level countdown
	private float elapsedTime; // accumulated play time
	private String levelTitle;
	private String currentMessage;
	private Preferences preferences;
	private BoardState pathSearch;
	private int boardHeight;
	private int levelIndex;
	private boolean isHighlighted;
	private boolean hasPendingMove;
	private List<BoardCell> matchList;
	public Sprite closeIcon;
	private Sprite overlaySprite;
	private boolean clearReported;
	private boolean bonusRound;
	private boolean hasShared;
	private boolean hintUsed;
	private int lastRow;
	private int lastCol;
	private float[][] goalPositions;
	private Ball endCell;
	private String moreAppsLabel = "More Apps Clicked";
	private String nameD;
	private String nameE;
	private String nameF;
	private List<Tile> ballList = new ArrayList<>();
	private boolean allowDiagonal;
	/**
	 * These are the six x/y offsets that updateTwinkle adds to a star bar position.
	 */
	private int[][] boardOffsets = { { 55, 19 }, { 88, 41 }, { 21, 76 }, { 5, 55 }, { 15, 13 }, { 23, 75 } };
	private GlyphLayout glyphLayout = new GlyphLayout();
	private TweenManager bounceTween = new TweenManager();
	private static TweenCallback onAdClosed = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				GameScreen.clearPending = true;
			}
		}
	};
	private static TweenCallback openVideoCallback = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				Gdx.net.openURI("https://www.youtube.com/watch?v=WoT22frxjUU");
			}
		}
	};

	private TweenManager endEffects = new TweenManager();
	private boolean comboActive;
	private TweenManager bottomTweens = new TweenManager();

	/**
	 * Each enabled goal scores its progress as a percentage. Progress is clamped to the target
	 * first, so no goal scores above 100. Example: target 20 with 25 collected gives 100; 15
	 * collected gives 75.
	 */
	private void computeStars() {
		int[] scoreWeights = new int[goalCount];
		int scoreAccumulator = 0;
		int goalSlotIndex = 0;
		if (flashing) {
			scoreWeights[0] = (gameState.getScore() > levelData.getMainGoalTarget(levelIndex) ? levelData.getMainGoalTarget(levelIndex)
					: gameState.getScore()) * 100 / levelData.getMainGoalTarget(levelIndex);
			goalSlotIndex = 1;
		}
		if (hasBonus) {
			scoreWeights[goalSlotIndex] = (gameState.getPlainMatches() > levelData.getSquareGoalTarget(levelIndex) ? levelData.getSquareGoalTarget(levelIndex)
					: gameState.getPlainMatches()) * 100 / levelData.getSquareGoalTarget(levelIndex);
			++goalSlotIndex;
		}
		if (hasCombo) {
			scoreWeights[goalSlotIndex] = (gameState.getHammerHits() > levelData.getRectangleGoalTarget(levelIndex) ? levelData.getRectangleGoalTarget(levelIndex)
					: gameState.getHammerHits()) * 100 / levelData.getRectangleGoalTarget(levelIndex);
			++goalSlotIndex;
		}
		if (hasGoalFour) {
			scoreWeights[goalSlotIndex] = (gameState.getArrowHits() > levelData.getPlusGoalTarget(levelIndex) ? levelData.getPlusGoalTarget(levelIndex)
					: gameState.getArrowHits()) * 100 / levelData.getPlusGoalTarget(levelIndex);
			++goalSlotIndex;
		}
		if (hasArrow) {
			scoreWeights[goalSlotIndex] = (gameState.getWandHits() > levelData.getCrossGoalTarget(levelIndex) ? levelData.getCrossGoalTarget(levelIndex)
					: gameState.getWandHits()) * 100 / levelData.getCrossGoalTarget(levelIndex);
			++goalSlotIndex;
		}
		if (goalReached) {
			scoreWeights[goalSlotIndex] = (gameState.getZonesCompleted() > ballRowsB.length ? ballRowsB.length
					: gameState.getZonesCompleted()) * 100 / ballRowsB.length;
			++goalSlotIndex;
		}
		if (hasBonusGoal) {
			scoreWeights[goalSlotIndex] = (gameState.getClearedWallCount() > ballPositions.length * levelData.getBonusMultiplier(levelIndex)
					? ballPositions.length * levelData.getBonusMultiplier(levelIndex)
					: gameState.getClearedWallCount()) * 100 / (ballPositions.length * levelData.getBonusMultiplier(levelIndex));
		}
		for (int weight : scoreWeights) {
			scoreAccumulator += weight;
		}
		// This is integer division before the float widening, so 250 / 3 yields 83, not 83.33.
		// goalCount must be at least 1, because zero throws ArithmeticException.
		float averageScore = scoreAccumulator / goalCount;
		float totalAllowed = levelData.isTimed(levelIndex) ? levelData.getTimeLimit(levelIndex) : levelData.getMoveLimit(levelIndex);
		float playerScore = 0;
		if (levelData.isTimed(levelIndex)) {
			playerScore = (elapsedTime * 1000 > levelData.getTimeLimit(levelIndex)) ? levelData.getTimeLimit(levelIndex) : elapsedTime * 1000;
		} else {
			playerScore = (gameState.getTurnCount() > levelData.getMoveLimit(levelIndex)) ? levelData.getMoveLimit(levelIndex)
					: gameState.getTurnCount();
		}

		// Tiers are tried from highest to lowest and the first match sets activeSlots. If no tier
		// matches, activeSlots keeps its earlier value.
		int[] threeStarTiers = { 90, 75, 50 };
		for (int tierIndex = 0; tierIndex < threeStarTiers.length; ++tierIndex) {
			if (averageScore < threeStarTiers[tierIndex] || !(playerScore <= (totalAllowed * 70 / 100))) {
				continue;
			}
			switch (tierIndex) {
			case 0:
				// Three stars need both a 90+ average and bonusRound, which only checkGoalsMet
				// sets. Otherwise a top score still gives two.
				activeSlots = bonusRound ? 3 : 2;
				return;
			case 1:
				activeSlots = 2;
				return;
			case 2:
				activeSlots = 1;
				return;
			}
		}
	}

	/**
	 * This indexes activeSlots - 1, so activeSlots must be between 1 and the number of star
	 * sprites. The glow is centred on the star. Example: a star 80 wide and a glow 120 wide places
	 * the glow 20 left of the star.
	 */
	private void prepareStarAnimation() {
		game.starGlowSprite.setScale(0.0F);
		game.starGlowSprite.setPosition(cellPositions[activeSlots - 1][0] + game.starSprites[activeSlots - 1].getRegionWidth() / 2 - game.starGlowSprite.getRegionWidth() / 2,
				cellPositions[activeSlots - 1][1] + game.starSprites[activeSlots - 1].getRegionHeight() / 2 - game.starGlowSprite.getRegionHeight() / 2);
		Tween.to(game.starGlowSprite, 4, 1.7F).target(1.5F, 1.5F).ease(Back.OUT).repeatYoyo(1, 0.0F).start(bounceTween);
	}

	/**
	 * The twinkle sprite and its position change only while no hint is shown. finishTwinkle runs
	 * in both cases.
	 */
	private void updateTwinkle() {
		if (!hintShown) {
			int slotIdx, offsetIdx;
			switch (randomInt(2)) {
			case 0:
				twinkleSprite.setRegion(new TextureRegion(textureAtlas.findRegion("twinkle1")));
				break;
			case 1:
				twinkleSprite.setRegion(new TextureRegion(textureAtlas.findRegion("twinkle2")));
				break;
			}
			// The slot index is drawn from activeSlots, so only earned star bars receive the
			// twinkle.
			slotIdx = randomInt(activeSlots);
			offsetIdx = randomInt(boardOffsets.length);
			twinkleSprite.setPosition(barPos[slotIdx][0] + boardOffsets[offsetIdx][0],
					barPos[slotIdx][1] + boardOffsets[offsetIdx][1]);
		}
		showTwinkle();
	}
	/**
	 * The moving flag is cleared before the move is resolved. An accepted move resets gameStarted
	 * and hasPendingMove before selecting the target. A rejected move unlocks input and drops the
	 * candidates.
	 */
	private void onMoveFinished(boolean tapped) {
		boardView.setSelectionVisible(false);
		if (resolveMove(tapped)) {
			gameStarted = false;
			hasPendingMove = false;
			selectCell(boardView.getSelectedX(), boardView.getSelectedY(), tapped);
		} else {
			addUseLocked = false;
			matchList.clear();
		}
	}

	/**
	 * The checks run in a fixed order and the first hit decides the end message. Time-outs come
	 * first, then the move limit, then a full board.
	 */
	private boolean checkLevelComplete() {
		// In combo mode the countdown is the fixed maxBalls seconds rather than the level time
		// limit.
		if (levelData.isTimed(levelIndex) && comboActive && levelData.isTimed(levelIndex)
				&& elapsedSeconds >= maxBalls) {
			currentMessage = nameD;
			ballHeld = true;
			dealTimerRunning = true;
			return true;
		} 
		else if (levelData.isTimed(levelIndex) && !comboActive && levelData.isTimed(levelIndex)
				&& elapsedSeconds - cellPadding >= levelData.getTimeLimit(levelIndex) / 1000) {
			currentMessage = nameD;
			ballHeld = true;
			dealTimerRunning = true;
			return true;
		} 
		else if (!levelData.isTimed(levelIndex)	&& levelData.getMoveLimit(levelIndex) != 10000
				&& gameState.getShotsFired() >= levelData.getMoveLimit(levelIndex)) {
			currentMessage = nameE;
			aimLocked = true;
			dealTimerRunning = true;
			return true;
		}
		else if (gameState.isBoardFull()) {
			currentMessage = nameF;
			dealTimerRunning = true;
			boardExhausted = true;
			return true;
		}
		return false;
	}
	/**
	 * A special booster played while addUsePending is accepted with no path check. A wall target
	 * that needs a path is checked for reachability. Every other target must be among the current
	 * match candidates.
	 */
	private boolean resolveMove(boolean tapped) {
		if (addUsePending && boosterTypes[activeSlot].equals(game.specialBoosterType)) {
			return true;
		} else {
			if (isWallAt(boardView.getSelectedX(), boardView.getSelectedY()) && boardView.hasWalls()) {
				return checkPathToGoal(tapped);
			} else {
				return checkVisitedGoal(tapped);
			}
		}
	}

	/**
	 * Before a target is chosen, a started game with no endCell rejects every move. A tap is
	 * always accepted.
	 */
	private Boolean checkPathToGoal(boolean tapped) {
		BoardCell boardCell;
		if (gameStarted) {
			if (endCell == null) {
				return false;
			}
		}
		if (tapped) {
			return true;
		}
		if (isWallAt(lastRow, lastCol)) {
			return false;
		}
		// The target is accepted only if it appears in the list of cells reachable from the ball's
		// start cell.
		List<BoardCell> cellsScratch = pathSearch.findAllPaths(ballColumns[0], ballColumns[1], lastRow, lastCol, false,
				boardView.getSelectedX(), boardView.getSelectedY(), boardView.getCells(), allowDiagonal, ballRowsA, ballList, false);
		// A result of one cell or none means nothing is reachable, so the path state is reset
		// before the target is rejected.
		if (cellsScratch.size() <= 1) {
			pathSearch.reset();
		}
		for (int i = 0; i < cellsScratch.size(); i++) {
			boardCell = cellsScratch.get(i);
			if (boardCell.getX() == boardView.getSelectedX() && boardCell.getY() == boardView.getSelectedY()) {
				cellsScratch.clear();
				return true;
			}
		}
		System.out.println(boardView.getSelectedX() + " " + boardView.getSelectedY() + "not in allPossiblePathWithWall");
		return false;
	}

	/**
	 * A goal that is not enabled for this level counts as met, so only the enabled goals can block
	 * completion.
	 */
	private boolean checkGoalsMet() {
		boolean collectGoal = !flashing || gameState.getScore() >= levelData.getMainGoalTarget(levelIndex);
		boolean speedGoal = !hasBonus || gameState.getPlainMatches() >= levelData.getSquareGoalTarget(levelIndex);
		boolean comboGoal = !hasCombo || gameState.getHammerHits() >= levelData.getRectangleGoalTarget(levelIndex);
		boolean moveGoal = !hasGoalFour || gameState.getArrowHits() >= levelData.getPlusGoalTarget(levelIndex);
		boolean timeGoal = !hasArrow || gameState.getWandHits() >= levelData.getCrossGoalTarget(levelIndex);
		boolean pathGoal = !goalReached || gameState.getZonesCompleted() >= ballRowsB.length;
		boolean bonusGoal = !hasBonusGoal || gameState.areWallsCleared();
		if (!collectGoal || !speedGoal || !comboGoal || !moveGoal || !timeGoal || !pathGoal || !bonusGoal) {
			return false;
		} else {
			// On success the timer stops through dealTimerRunning, and bonusRound is set, which
			// allows three stars in computeStars.
			dealTimerRunning = true;
			bonusRound = true;
			// clearReported keeps the clear event to one report per screen, even if this method
			// runs again.
			if (!clearReported) {
				clearReported = true;
				String completionKey = game.attemptKeyPrefix + "Level" + Integer.toString(levelIndex + 1);
				analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex + 1)
						+ " Cleared in , Attempt " + Integer.toString(preferences.getInteger(completionKey, 0)));
				analytics.sendEventWithLabel(game.analyticsCategory, "Game Screen - Level " + Integer.toString(levelIndex + 1)
						+ " Cleared in , Attempt " + Integer.toString(preferences.getInteger(completionKey, 0)));
			}
			// The next level is unlocked unless this is the last one.
			if ((levelIndex + 1) != game.levelCount) {
				preferences.putBoolean(game.levelLockKeyPrefix + Integer.toString(levelIndex + 1), false);
			}

			// Finishing every tenth level also unlocks the next world. Example: levelIndex 9 is
			// level 10 and unlocks world key indexB + 1, unless this is the last world.
			if (((levelIndex + 1) % 10) == 0 && (indexB + 1) != game.worldCount) {
				preferences.putBoolean(game.worldLockKeyPrefix + Integer.toString(indexB + 1), false);
			}
			preferences.flush();
			return true;
		}

	}

	private Boolean checkVisitedGoal(boolean tapped) {
		BoardCell boardCell;
		if (gameStarted) {
			if (endCell == null) {
				return false;
			}
		}
		if (tapped) {
			return true;
		}
		for (int i = 0; i < matchList.size(); i++) {
			boardCell = matchList.get(i);
			if (boardCell.getX() == boardView.getSelectedX() && boardCell.getY() == boardView.getSelectedY()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * goalCount is incremented and never reset here, so it must be 0 before this call. Calling
	 * this twice would double it.
	 */
	private void setupGoalLayout() {
		flashing = levelData.getGoalFlags(levelIndex)[0];
		hasBonus = levelData.getGoalFlags(levelIndex)[1];
		hasCombo = levelData.getGoalFlags(levelIndex)[2];
		hasGoalFour = levelData.getGoalFlags(levelIndex)[3];
		hasArrow = levelData.getGoalFlags(levelIndex)[4];
		goalReached = levelData.getGoalFlags(levelIndex)[5];
		hasBonusGoal = levelData.getTilePositions(levelIndex).length > 0;
		for (int i = 0; i < levelData.getGoalFlags(levelIndex).length; i++) {
			if (levelData.getGoalFlags(levelIndex)[i]) {
				goalCount++;
			}
		}
		if (ballPositions.length > 0) {
			goalCount++;
		}
		// Rows come in goal-flag order. A present main goal (flag 0) takes the top row under the
		// header with its taller sprite. Later rows stack downward by gemBonusB plus the row
		// sprite height.
		goalPositions = new float[goalCount][2];
		int goalRowIndex = 0;
		for (int i = 0; i < levelData.getGoalFlags(levelIndex).length; i++) {
			if (levelData.getGoalFlags(levelIndex)[i]) {
				goalPositions[goalRowIndex][0] = progressOffset;
				if (i == 0) {
					goalPositions[goalRowIndex][1] = game.screenHeight - progressOffset - game.headerSprite.getRegionHeight() - 10 - gemBonusB
							- game.firstGoalSprite.getRegionHeight();
				} else {
					if (flashing) {
						goalPositions[goalRowIndex][1] = game.screenHeight - progressOffset - game.headerSprite.getRegionHeight() - 10 - 0 - gemBonusB
								- game.firstGoalSprite.getRegionHeight() - (gemBonusB + game.goalRowSprite.getRegionHeight()) * goalRowIndex;
					} else {
						// Without a main goal, row n sits (n + 1) row heights below the header.
						goalPositions[goalRowIndex][1] = game.screenHeight - progressOffset - game.headerSprite.getRegionHeight() - (goalRowIndex + 1)
								* (gemBonusB + game.goalRowSprite.getRegionHeight());
					}
				}
				++goalRowIndex;
			}
		}
		// drawGoalCounters draws these rows.
		showTargetCount = flashing;
		hasFirstGoal = hasBonus;
		hasSecondGoal = hasCombo;
		hasThirdGoal = hasGoalFour;
		hasFourthGoal = hasArrow;
		hasPatternGoal = goalReached;
		goalRowPositions = goalPositions;
	}

	/**
	 * Any pause flag stops both clocks, so time spent in overlays or drags never counts.
	 */
	private void updateTimer() {
		if (dealTimerRunning || addUseLocked || adShown || canBuyItem || dragActive || flagChainActive
				|| flagScoreDirty) {
			return;
		}

		elapsedTime += Gdx.graphics.getDeltaTime();

		int countdownSeconds = 0;
		if (comboActive) {
			elapsedSeconds += Gdx.graphics.getDeltaTime();
			countdownSeconds = (int) (maxBalls - elapsedSeconds);
		} else {
			elapsedSeconds += Gdx.graphics.getDeltaTime();
			// The level limit is in milliseconds and is turned into whole seconds here;
			// cellPadding adds extra seconds.
			countdownSeconds = (int) (levelData.getTimeLimit(levelIndex) / 1000 - elapsedSeconds) + cellPadding;
		}
		// boardWidth is reused. First it holds the seconds within the hour, and then it is
		// overwritten below with the remaining milliseconds.
		boardWidth = countdownSeconds % 3600;
		// Example: a countdown of 125 gives boardHeight 2 and bonusCount 5, shown as 02:05. A
		// negative countdown gives negative fields, and those print with a minus sign.
		boardHeight = boardWidth / 60;
		bonusCount = boardWidth % 60;

		// Example: a limit of 60000 ms with 00:45 left stores 15000.
		boardWidth = (levelData.getTimeLimit(levelIndex) - ((boardHeight * 60) + bonusCount) * 1000);
		levelTitle = String.format("%02d", boardHeight);
		secondText = String.format("%02d", bonusCount);
		timeText = levelTitle + ":" + secondText;

	}

	/**
	 * A life is lost only when the round ended without a clear and no hint was used. At exactly 5
	 * lives the regain timer is scheduled before the count drops.
	 */
	private void goToNextScreen() {
		preferences.putBoolean(game.gamePlayedKey, true);
		preferences.flush();
		if (!bonusRound && gameState.isRoundOver()) {
			if (!hintUsed) {
				if (game.lifeCount == 5) {
					game.scheduleLifeRegain(false);
				}
				game.setLifeCount(game.getLifeCount() - 1);
			}
		}
		hasShared = true;
		ScreenManager.setScreen(new StartScreen(analytics, game));
	}

	private void animateTopHint() {
		playClickSound();
		helpVideoButton.setScale(0.9F);
		Tween.to(helpVideoButton, 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).setCallback(openVideoCallback).setCallbackTriggers(TweenCallback.COMPLETE)
				.start(endEffects);
	}

	private void animateCloseHint() {
		if (closeIcon != null) {
			playClickSound();
			closeIcon.setScale(0.9F);
			Tween.to(closeIcon, 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).setCallback(onAdClosed).setCallbackTriggers(TweenCallback.COMPLETE)
					.start(bottomTweens);
			
		}
	}
	
	 /**
	  * Each array holds one entry, matching the single stage that getStageCount reports.
	  */
	 private String[] getPriceTexts()
	    {
	        return new String[] {
	            "$ 0.99"
	        };
	    }

	    private String[] getDurationTexts()
	    {
	        return new String[] {
	            "30"
	        };
	    }

	    private int getStageCount()
	    {
	        return 1;
	    }
	    
    /**
     * The special booster never counts as unused. A still-highlighted piece marks the board full
     * before the end and goal checks, so a leftover piece ends the round.
     */
    private void onPieceUnused() {

		if (!boosterTypes[activeSlot].equals(game.specialBoosterType)) {
			if (isHighlighted) {
				isHighlighted = false;
				gameState.setBoardFull(true);
				checkLevelComplete();
				checkGoalsMet();
			}
			addUseLocked = false;

			// Analytics Start
			analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex + 1) + " "
					+ boosterTypes[activeSlot] + " gone unused");
			analytics.sendEventWithLabel(game.analyticsCategory,
					"Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + boosterTypes[activeSlot]
							+ " gone unused");
			// Analytics End
		}
	}
    
	/**
	 * Colour entry i - 1 belongs to goal flag i; flags 0 and 5 have no colour entry. If no colour
	 * matches, the sprite set earlier is kept.
	 */
	private void loadGoalImages() {
		if (levelData.getGoalFlags(levelIndex)[1]) {
			if (levelData.getGoalColors(levelIndex)[0].equals(this.game.colorRed)) {				
				this.game.squareGoalSprite =  new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingsquarered")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(this.game.colorViolet)) {
				this.game.squareGoalSprite= new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingsquareviolet")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(this.game.colorGreen)) {
				this.game.squareGoalSprite = new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingsquaregreen")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(this.game.colorPink)) {
				this.game.squareGoalSprite = new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingsquarepink")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(this.game.colorOrange)) {				
				this.game.squareGoalSprite = new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingsquareorange")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(this.game.colorAny)) {
				this.game.squareGoalSprite =new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingsquareany")));
			}
		}
		if (levelData.getGoalFlags(levelIndex)[2]) {
			if (levelData.getGoalColors(levelIndex)[1].equals(this.game.colorRed)) {
				this.game.rectangleGoalSprite = new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingrectanglered")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(this.game.colorViolet)) {
				this.game.rectangleGoalSprite = 	new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingrectangleviolet")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(this.game.colorGreen)) {
				this.game.rectangleGoalSprite =	new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingrectanglegreen")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(this.game.colorPink)) {
				this.game.rectangleGoalSprite = new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingrectanglepink")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(this.game.colorOrange)) {
				this.game.rectangleGoalSprite = new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingrectangleorange")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(this.game.colorAny)) {
				this.game.rectangleGoalSprite = new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingrectangleany")));
			}
		}
		if (levelData.getGoalFlags(levelIndex)[3]) {
			if (levelData.getGoalColors(levelIndex)[2].equals(this.game.colorRed)) {
				this.game.plusGoalSprite = new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingplusred")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(this.game.colorViolet)) {
				this.game.plusGoalSprite =	new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingplusviolet")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(this.game.colorGreen)) {
				this.game.plusGoalSprite =	new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingplusgreen")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(this.game.colorPink)) {
				this.game.plusGoalSprite = new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingpluspink")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(this.game.colorOrange)) {
				this.game.plusGoalSprite =  new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingplusorange")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(this.game.colorAny)) {
				this.game.plusGoalSprite =  new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingplusany")));
			}
		}
		if (levelData.getGoalFlags(levelIndex)[4]) {
			if (levelData.getGoalColors(levelIndex)[3].equals(this.game.colorRed)) {
				this.game.crossGoalSprite = new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingcrossred")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(this.game.colorViolet)) {
				this.game.crossGoalSprite =new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingcrossviolet")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(this.game.colorGreen)) {
				this.game.crossGoalSprite = new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingcrossgreen")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(this.game.colorPink)) {
				this.game.crossGoalSprite = new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingcrosspink")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(this.game.colorOrange)) {
				this.game.crossGoalSprite = new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingcrossorange")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(this.game.colorAny)) {
				this.game.crossGoalSprite = new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingcrossany")));
			}
		}
		if (levelData.getGoalFlags(levelIndex)[5]) {
			this.game.toyGoalSprite = new Sprite(new TextureRegion(this.game.gameAtlas.findRegion("goalleftfittingtoy")));
		}
	}
	private static boolean arrowVisible;
	private static boolean bonusMode;
	private static boolean bonusActive;
	private static boolean arrowQueued;
	private static boolean flagVibrateOn;
	private static boolean flagGemCollected;
	private static boolean flagPauseShown;
	private static boolean arrowBoost;
	private static boolean fillPending;
	private static boolean dropPending;
	private static boolean backRequested;
	private static boolean comboPending;
	private static boolean boardTouchedFlag;
	private static boolean hintShown;
	private static boolean clearPending;
	private static boolean flagShopOpened;
	private static boolean isFading;
	private static boolean ballsFallingFlag;
	private static boolean bonusShown;
	private static boolean flagQuitAsked;
	private static boolean dealRequested;
    /**
     * levelFlags is static and holds six entries, all of which renderFrame resets to false.
     */
	private static boolean[] levelFlags = new boolean[6];
	/**
	 * Static listeners shared by every instance. Only the COMPLETE event raises the flag, and other
	 * types are ignored.
	 */
	private static TweenCallback onFruitPopupDismiss = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				flagPauseShown = true;
			}
		}
	};
	private static TweenCallback onLoseLife = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == TweenCallback.COMPLETE) {
				flagShopOpened = true;
			}
		}
	};
	private boolean active;
	private Sprite[] ballFrames;
	private Sprite progressBar;
	private boolean isWon;
	private boolean boardReady;
	private boolean aiming;
	private boolean hintAFired;
	private boolean hintBFired;
	private boolean isBouncing;
	private boolean endChecked;
	private boolean burstIdle;
	private TextureAtlas popupAtlas;
	private int boosterCount;
	public Sprite bannerPromo;
	private BitmapFont font;
	private Sprite subtitleImage;
	public Sprite hammerImage;
	private int pickedIdx;
	private boolean isGameActive;
	private Ball hoveredBall;
	private Ball bestRecord;
	private boolean clearHandled;
	private boolean menuHandled;
	public Sprite[] hudSprites;
	private String promoText = "Bored with 2s or 3s, Let have fun with Brain Games. https://share.example/app";
	private String addGemEvent = "Add Gem Clicked";
	private String shareEvent = "FaceBook Share Clicked";
	private float[] endPos = new float[2];
	private String destroyHint = "Destroy 50 % of Balls in board";
	private TweenManager fadeActions = new TweenManager();
	private TweenManager bonusWaitActions = new TweenManager();
	private TweenManager arrowActions = new TweenManager();
	private TweenManager earnedStarTweens = new TweenManager();
	private TweenManager scaleActions = new TweenManager();
	private float animProgress;
	private boolean[] ballPressed;
	private String boardTitle;
	private String hintColor;

	/**
	 * ballFrames stays null when there are no configured rows. Each call disposes the textures of
	 * the previous call's frames and loads a new texture for every frame.
	 */
	private void createToySprites() {
		if (ballFrames != null) {
			for (Sprite frame : ballFrames) {
				frame.getTexture().dispose();
			}
		}
		ballFrames = null;
		if (ballRowsB.length > 0) {
			ballFrames = new Sprite[ballRowsB.length];
			for (int i = 0; i < ballRowsB.length; i++) {
				ballFrames[i] = new Sprite(new Texture(Gdx.files.internal("data/toysprite1.png")));
				float[] cellPos = boardView.cellPosition(ballRowsB[i]);
				ballFrames[i].setPosition(cellPos[0], cellPos[1] ); 
				ballFrames[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
		}
		lockIcons = ballFrames;
	}

	/**
	 * Ordering matters here. An exhausted limit is checked before the count, so a slot with items
	 * left but no uses left shows the limit message instead of the buy popup. Only hammer, arrow
	 * and wand activate from this path.
	 */
	private  void updateSpecialItem(){
		if (ballCounts[activeSlot] > 0 && ballLimits[activeSlot] > 0) {
			ballsSettled = true;
			if (flagVibrateOn) {
				comboActive = true;
				elapsedSeconds = 0;
			}
			if (boosterTypes[activeSlot].equals(game.itemHammer) || boosterTypes[activeSlot].equals(game.itemArrow)
					|| boosterTypes[activeSlot].equals(game.itemWand)) {
				animateBallRotation();
			}
		} else if (ballLimits[activeSlot] <= 0) {
			ballsSettled = false;
			createLockIcon(); showLockIcon();
			clearItemSelection();
		} else if (ballCounts[activeSlot] <= 0) {
			resetSpecialItem();
		}
	}

	/**
	 * Item controls are hidden and the drag is stopped before the board pauses and the buy popup
	 * opens.
	 */
	private  void resetSpecialItem(){
		ballsSettled = false;
		hideItemButtons();
		stopItemDrag();

		pauseBoard();
		showBuyItemPopup();
	}

	/**
	 * The yes button is tested before the no button. active is raised before the rewarded video is
	 * requested. Both buttons shrink to 0.81 and then tween back to 1.
	 */
	private  void handleRewardTouch(float x, float y){
		if (isInside(x, y, endPos[0], endPos[1], game.rewardPopupYes)) {
			playClickSound();
			game.rewardPopupYes.setScale(0.81f);
			Tween fxAction = Tween.to(game.rewardPopupYes, 4, 0.5f)
					.target(1f, 1f).ease(Bounce.OUT);
			fxAction.start(fadeActions);

			active = true;
			analytics.showRewardedVideo(game.rewardedVideoPlacement);
			// Levels are logged from 1, so levelIndex is shifted by one.
			analytics.trackScreen("Game Screen - Level "+Integer.toString(levelIndex+1)+" Reward Screen - Rewarded Video Clicked - Yes ");
			analytics.sendEventWithLabel(game.analyticsCategory, "Game Screen - Level "+Integer.toString(levelIndex+1)+" Reward Screen - Rewarded Video Clicked - Yes ");

		} else if (isInside(x, y, arrowPos[0], arrowPos[1], game.rewardPopupNo)) {
			playClickSound();
			game.rewardPopupNo.setScale(0.81f);
			Tween fxAction = Tween.to(game.rewardPopupNo, 4, 0.5f)
					.target(1f, 1f).ease(Bounce.OUT);
			fxAction.start(fadeActions);
			hideRewardPanel();
			analytics.trackScreen("Game Screen - Level "+Integer.toString(levelIndex+1)+" Reward Screen - Rewarded Video Clicked - No ");
			analytics.sendEventWithLabel(game.analyticsCategory, "Game Screen - Level "+Integer.toString(levelIndex+1)+" Reward Screen - Rewarded Video Clicked - No ");

		}
	}
	
	/**
	 * Stores the tapped cell, then builds the match list. A result of one cell or none resets
	 * pathSearch, so a lone ball is never kept as a pending group. Selection style 0 is used for
	 * two-color mode and 1 otherwise.
	 */
	private void selectCells(int row, int col, boolean twoColors) {
		lastRow = row;
		 lastCol = col;
		matchList = pathSearch.findAllPaths(ballColumns[0], ballColumns[1], row, col, isWallAt(row, col), 100, 100, boardView.getCells(), twoColors, ballRowsA, ballList, true);		
		
		if(matchList.size() <= 1)
		{
			pathSearch.reset();
		}
		
		if(twoColors)
		{
			boardView.setPath(matchList, 0);
		}
		else
		{
			boardView.setPath(matchList, 1);
		}
				
	}

	/**
	 * Resets every per-level flag before anything is rebuilt. Many of them are static, so they
	 * carry over between screen instances and are only cleared here.
	 */
	private  void startLevel(int levelId,final SpriteBatch batch ){
		clearReported = false;
		logLevelAttempt(levelId);
		
		hintUsed = false;
		isGameActive = false;
		
				bonusRound=false;
				elapsedSeconds=0;
				elapsedTime=0;
				addUseLocked = false;
				cellPadding = 0;
				comboActive = false;
				menuHandled = false;
				clearHandled = false;
				boardWidth = 0;
				firstLoad = true;
				levelIndex = levelId ;
				currentLevel = currentLevelIndex = level = levelNumber = levelId;
				ballsSettled = false;	
				aiming = false ;
				addUsePending = false;
				bonusMode = false;
				flagVibrateOn = false;
				arrowQueued = false;
				bonusActive = false;
				dealTimerRunning = false;
				gameStarted = false;
				hasPendingMove = false;
				autoPlay = false;
				helpScreenLoaded = false;
				hasRate = false;
				burstIdle = false;
				ballsFalling = false;
				flagLevelLost = false;
				hintAFired = false;
				hintBFired = false;
				isBouncing = false;
				flashing = false;
				hasBonus = false;
				hasCombo = false;
				hasGoalFour = false;
				hasBonusGoal = false;

				hasArrow = false;
				isWon = false;
				ballHeld = false;
				aimLocked = false;
				dragActive = false;
				flagChainActive = false;
				fillPending = false;
				dropPending = false;
				backRequested = false;
				comboPending = false;
				boardTouchedFlag = false;
				ballsFallingFlag = false;
				flagScoreDirty = false;
				bonusShown = false;
				finished = false;
				hintShown = false;
				clearPending = false;
				flagShopOpened = false;
				isFading  = false;
				boardVisible = false;
				flagPauseShown = false;
				arrowBoost = false;
				flagQuitAsked = false;
				boardTouched = false;
				endChecked = false;
				bonusPending = false;
				isHighlighted = false;
				flagUndoAllowed = false;

                // The same index clears levelFlags, which holds 6 entries, so ballPressed must
                // never be longer than 6.
                for(int i =0;i<ballPressed.length;i++) {
                    ballPressed[i] = false;
						levelFlags[i] = false;
                }
                for(int i=0;i<cellLocked.length;i++)
                {
                    cellLocked[i]=false;
                }
				dealRequested = false;
			
				loadLevelLayout(levelData.getLayout(levelIndex));

				loadGoalImages();

				// The palette is rewritten on every level start, so a previous level's choice
				// never carries over.
				for(int i=0;i<game.ballPalette[0].length;i++)
				{
					if(levelData.usesPrimaryPalette(levelIndex))
					{
						game.ballPalette[0][i] = game.primaryPalette[i];
					}
					else
					{
						game.ballPalette[0][i] = game.secondaryPalette[i];
					}
				}

				loadInstructionBoard();

				// pick one of the level's allowed color configurations at random
				ballRowsB = levelData.getPatterns(levelIndex)[randomInt(levelData.getPatterns(levelIndex).length)];
				pattern = ballRowsB;
			
			activeSlots = 0;
			goalCount = 0;
			boosterCount = 0;
			
				// Splits the limit in milliseconds into minutes and seconds, and whole hours are
				// dropped. Example: 95000 ms shows "01:35", and 3700000 ms shows "01:40".
				timeText = String.format("%02d", levelData.getTimeLimit(levelIndex) / 1000 % 3600 / 60) + ":"
						+ String.format("%02d", levelData.getTimeLimit(levelIndex) / 1000 % 60);

			boardView.setVisible(false);
			gameState.setActive(false);
			gameState.stopTurn();
			gameState.setDropDelay(0);
			boardView.setSelectionVisible(false);	
				
			progressBar = new Sprite(new TextureRegion(game.uiAtlas.findRegion("progressbarmoves")));
			game.movesBarBase = new Sprite(new TextureRegion(game.uiAtlas.findRegion("barbase")));
			game.timeBarBase = new Sprite(new TextureRegion(game.uiAtlas.findRegion("barbase")));
			game.goalBarBase = new Sprite(new TextureRegion(game.uiAtlas.findRegion("barbase")));
			game.scoreBarBase = new Sprite(new TextureRegion(game.uiAtlas.findRegion("barbase")));
			starSprites[0].setRegion(new TextureRegion(textureAtlas.findRegion("stardisabledlevelcleared")));
			starSprites[1].setRegion(new TextureRegion(textureAtlas.findRegion("stardisabledlevelcleared")));
			starSprites[2].setRegion(new TextureRegion(textureAtlas.findRegion("stardisabledlevelcleared")));


			boardReady = false;
			
			font.setColor(Color.WHITE);	
		// ballList is emptied and refilled from the level's tile positions before setLevel,
		// setTiles and pathSearch.init receive it. If the clear were skipped, tiles from the previous
		// level would stay on the board.
		ballList.clear();
		
		ballPositions = levelData.getTilePositions(levelIndex);
			for (int i = 0; i < ballPositions.length; i++) {
				ballList.add(new Tile(ballPositions[i][0], ballPositions[i][1], levelData.getWallStrength(levelIndex)));
			}
		setupGoalLayout();
			buildInstructions();
			updateGoalText();

			gameState.resetMatchCounters();		
			gameState.setInitialized(false);	
			
			boardView.load(ballColumns[0], ballColumns[1], levelIndex, ballRowsA, ballRowsB, levelData.getToyCoverType(levelIndex), 
					levelData.getLayout(levelIndex), ballList,levelData.getWallType(levelIndex));
			// Must follow boardView.setLevel, because the sprite positions come from
			// boardView.cellPosition on the newly set level.
			createToySprites();
				gameState.setBallCounts(levelData.getDropCount(levelIndex), levelData.getBallsPerTurn(levelIndex));
				
				gameState.setBlockedCells(ballRowsA);	
				gameState.setPattern(ballRowsB);	
				gameState.setColorNames(levelData.getGoalColors(levelIndex));		
				gameState.fillTextures(levelData.getColorCount(levelIndex));	
				
				
				gameState.resetScore();
				gameState.dropBalls(levelData.getDropCount(levelIndex), boardTitle, ballRowsB, null,true,levelData.getColorCount(levelIndex));
				
				gameState.setBoardSize(ballColumns[0], ballColumns[1]);
				gameState.resetSprites();
				
				gameState.setWallsCleared(false);
				
				gameState.setBoardFull(false);
				
				gameState.setSkin(levelData.getWallType(levelIndex));
				

				gameState.setObstacles(ballList);	

				pathSearch.init(ballColumns[0], ballColumns[1], ballRowsA, ballList);				
				gameState.setColorTextures();
				gameState.resetCounters();
			
				// begin runs last, after limits, balls, goals and tiles are all set for this
				// level.
				gameState.setActive(true);
	}

	/**
	 * Adds the two amounts from bonusLabels[i] to the stored values under the two keys.
	 * Integer.valueOf throws NumberFormatException if a label is not numeric. The in-memory counts
	 * are reloaded from preferences afterwards.
	 */
	private void buyItem(int i,String strEventPrimary,String strEventAction){		
		System.out.println(strEventPrimary +" before buying : "+preferences.getInteger(strEventPrimary));
		System.out.println(strEventAction +" before buying : "+preferences.getInteger(strEventAction));
		preferences.putInteger(strEventPrimary, preferences.getInteger(strEventPrimary)+Integer.valueOf(bonusLabels[i][0]));
		preferences.putInteger(strEventAction, preferences.getInteger(strEventAction)+Integer.valueOf(bonusLabels[i][1]));
		preferences.flush();
		System.out.println(strEventPrimary +" after buying : "+preferences.getInteger(strEventPrimary));
		System.out.println(strEventAction +" after buying : "+preferences.getInteger(strEventAction));
		
		loadItemCount(strEventPrimary);
		loadItemCount(strEventAction);
		
	}
	
	/**
	 * Null-safe, so queues that were never created can be passed.
	 */
	private void disposeActionQueue(TweenManager handler) {
		if (handler != null) {
			handler.killAll();
		}
	}

	private void disposeFontIfPresent(BitmapFont font) {
		if (font != null) {
			font.dispose();
		}
	}

	/**
	 * Draws only while no ball is held and remainingMoves is at least maxMoves. The share below is
	 * integer division by remainingMoves, so remainingMoves must be positive here. Example: 20
	 * remaining and 5 max give 15*100/20 = 75. The fill is then 75 % of the span beyond the stub,
	 * plus the stub.
	 */
	private void drawProgressBar(final SpriteBatch batch, int remainingMoves, int maxMoves) {
		if (!ballHeld && remainingMoves >= maxMoves) {
			// A negative maxMoves counts as zero, which makes the share 100 and draws the bar at
			// its full length.
			if (maxMoves < 0)
				maxMoves = 0;
			// the bar keeps a 46 px stub and fills the rest by the share of moves used
			progressBar.setBounds(
					game.screenWidth - anchorSprite.getRegionWidth() - progressOffset + 7 + 35,
					boardView.getTopY() + 30
							+ progressOffset + 5.6f,
					(progressBar.getRegionWidth() - 46) * (((remainingMoves - maxMoves) * 100 / remainingMoves)) / 100 + 46,
					progressBar.getRegionHeight()
			);
			progressBar.draw(batch);
		}

	}

	/**
	 * When currentGold exceeds maxGold the bar is drawn at full length, so the fill never
	 * overshoots.
	 */
	private void drawBarAt(final SpriteBatch batch, int maxGold, int currentGold, float[] barPosition) {

		Sprite board = new Sprite(game.barFill);
		if(maxGold>=currentGold) {
			board.setBounds(barPosition[0] + 70, barPosition[1] + 4.5f,
					game.barFill.getRegionWidth()*currentGold/maxGold, game.barFill.getRegionHeight()); 
		}
		else {
			board.setBounds(barPosition[0] + 70, barPosition[1] + 4.5f,
					game.barFill.getRegionWidth(), game.barFill.getRegionHeight());
		}
		
			board.draw(batch);

	}

	private void disposeAtlas(TextureAtlas atlas) {
		if (atlas != null) {
			atlas.dispose();
		}
	}

	/**
	 * The hint button takes precedence over the hammer when the two overlap.
	 */
	private void onTouch(Vector3 input) {
			if (isInside(input.x, input.y, arrowTargets[0], arrowTargets[1],
					closeIcon)) {
				animateCloseHint();
				return;
			}
			if (isInside(input.x, input.y, destroyBounds[0], destroyBounds[1],
					hammerImage)) {

				hammerImage.setScale(0.9f);
				playClickSound();
				// The flag is cleared so that only the onLoseLife callback from this tween sets it
				// again.
				flagShopOpened = false;
				isBouncing=false;
				Tween.to(hammerImage,4, 0.41f).target(1f, 1f).ease(Bounce.OUT)
				.setCallback(onLoseLife).setCallbackTriggers(TweenCallback.COMPLETE).start(bottomTweens);

				return;
			}

	}

	/**
	 * Three paths run here. With isBelow the touched cell's group is selected. With no current
	 * match list a new selection starts. Otherwise the move is finished. gameStarted and
	 * hasPendingMove are set so that only one is true, depending on the mode.
	 */
	private void handleTouchAction(Vector3 input, boolean isBelow) {
		if (gameState.isIdle()) {
			// In paint mode with a use pending, the board does not receive the touch, so the
			// hovered ball is kept.
			if(!addUsePending || !boosterTypes[activeSlot].equals(game.itemDestroyHalf)) {
				boardView.onTouch(input);
				boardView.setSelectionVisible(false);
				endCell = null;
				hoveredBall = gameState.getBallAt(boardView.getSelectedX(), boardView.getSelectedY());
				if(hoveredBall != null && hoveredBall.getType()!=hintColor) {

					if (gameStarted && gameState.isHitSpecial())
						matchList.clear();
					if (gameStarted && !gameState.isHitSpecial())
						endCell = hoveredBall;
					if (hasPendingMove && !gameState.isHitSpecial())
						matchList.clear();
					if (hasPendingMove && gameState.isHitSpecial())
						matchList.clear();
				}
			}
			if (isBelow) {
				if(!boosterTypes[activeSlot].equals(game.itemDestroyHalf)) {
					if (hoveredBall == null) {

						onPieceUnused();
					}
					else{
						if(hoveredBall.getType()==hintColor) {
							boardView.setSelectionVisible(false);
							matchList.clear();
							return;
						}
						selectCells(boardView.getSelectedX(),boardView.getSelectedY(),gameState.isHitSpecial());	
					}
				}
			} else if (matchList.size() == 0) {

				if(hoveredBall==null)
				{
					return;
				}

				if (hoveredBall.getType() != hintColor) {
					boardView.setSelectionVisible(true);
					allowDiagonal = gameState.isHitSpecial();
					selectCells(boardView.getSelectedX(), boardView.getSelectedY(),
							gameState.isHitSpecial());
					if (gameState.isHitSpecial()) {
						gameStarted = true;
						hasPendingMove = false;
					} else {
					hasPendingMove = true;
					gameStarted = false;
				}

				bestRecord = hoveredBall;
				} else {
					boardView.setSelectionVisible(false);
					matchList.clear();
				}
				return;
			}
			onMoveFinished(isBelow);
		}
	}

	/**
	 * Updates only the first slot whose booster type equals the key. An unknown key leaves
	 * ballCounts unchanged.
	 */
	private void loadItemCount(String instructionListener){
		for (int i = 0; i < boosterTypes.length; i++)
		{
			if(instructionListener.equals(boosterTypes[i]))
			{
				ballCounts[i] = preferences.getInteger(boosterTypes[i]);
				break;
			}
		}
		
	}

	/**
	 * animProgress grows by 0.1 on each call, so consecutive glows get staggered timing. Only the
	 * star variant reports to onFruitPopupDismiss, 0.41 past its start value.
	 */
	private void playStarAnimation(boolean star, final int hintButtonIndex) {
		cellGlowSprites[hintButtonIndex].setPosition(game.screenWidth / 2,game.screenHeight / 2);

		cellGlowSprites[hintButtonIndex].setScale(10f);

		cellGlowSprites[hintButtonIndex].setAlpha(0f);

		Timeline animation;
		if (star) {
			animation = Timeline.createSequence()
					.pushPause(animProgress)
					.beginParallel()
					.push(Tween.to(cellGlowSprites[hintButtonIndex], 8, 0.05f)
							.target(1f))
					.push(Tween.to(cellGlowSprites[hintButtonIndex], 4, 0.18f)
							.target(1.0f, 1f).ease(Linear.INOUT))

					.push(Tween.to(cellGlowSprites[hintButtonIndex], 3, 0.18f)
							.target(barPos[hintButtonIndex][0],
									barPos[hintButtonIndex][1]).ease(Linear.INOUT))
					.end().pushPause(animProgress + 0.41f).setCallback(onFruitPopupDismiss).setCallbackTriggers(TweenCallback.COMPLETE);
		} else {
			animation = Timeline
					.createSequence()
					.pushPause(animProgress)
					.beginParallel()
					.push(Tween.to(cellGlowSprites[hintButtonIndex], 8, 0.05f)
							.target(1f))
					.push(Tween.to(cellGlowSprites[hintButtonIndex], 4, 0.18f)
							.target(1.0f, 1f).ease(Linear.INOUT))

					.push(Tween.to(cellGlowSprites[hintButtonIndex], 3, 0.18f)
							.target(barPos[hintButtonIndex][0],
									barPos[hintButtonIndex][1]).ease(Linear.INOUT))
					.end();
		}
		animation.start(earnedStarTweens);
		animProgress += 0.1f;
	}
	
	
	/**
	 * Inclusive on all four edges, with the extents taken from image.getRegionWidth() and image.getRegionHeight().
	 */
	private boolean isInside(float touchX, float touchY, float spriteX,
			float spriteY, Sprite image) {
		return touchX >= spriteX && touchX <= spriteX + image.getRegionWidth()
				&& touchY >= spriteY && touchY <= spriteY + image.getRegionHeight();
	}	

	/**
	 * Only the first boosterCount slots are candidates, and shuffle, extra-moves and extra-time
	 * boosters are skipped, as are slots with no limit left. The choice among the rest is random.
	 * With no candidate, slot 0 is used.
	 */
	private  void pickSpecialItem(){
		pickedIdx = -1;
		List<Integer> sure = new ArrayList<Integer>();
		for (int i = 0; i < boosterCount; i++)
				if (!boosterTypes[i].equals(game.itemStopSpawn)
						&& !boosterTypes[i].equals(game.itemExtraMoves)
						&& !boosterTypes[i].equals(game.itemExtraTime)
						&& ballLimits[i] > 0)
				sure.add(i);

		if (sure.size() > 0) {
			Collections.shuffle(sure);
			pickedIdx = sure.get(0);
		}
		if (pickedIdx > -1) {
			activeSlot = pickedIdx;
		} else {
			activeSlot = 0;
		}
		System.out.println(" directSpecialItemSelectedIdx : " + activeSlot);
	}

	/**
	 * Built once and reused. layoutPopup reads centerIcon and subtitleImage, so it must run after
	 * they exist.
	 */
	private void loadPopup() {

		if (popupAtlas == null) {

			popupAtlas = new TextureAtlas("data/startscreencommonpopupboard.pack");
			centerIcon = new Sprite(popupAtlas.findRegion("popupboard"));
			subtitleImage = new Sprite(popupAtlas.findRegion("close"));
		
			layoutPopup();
		}

	}
	/**
	 * The offset from the screen centre is half of centerIcon's extent minus subtitleImage's.
	 */
	private void layoutPopup() {

		angleTable[0]= game.screenWidth/2+centerIcon.getRegionWidth()/2-subtitleImage.getRegionWidth();
		angleTable[1]= game.screenHeight/2+centerIcon.getRegionHeight()/2-subtitleImage.getRegionHeight();
	
	}
	
	
	/**
	 * Every sprite starts one screen height above its target and slides down. The title and board
	 * sprites first land shifted by offsetX around the centred title, then move to their final
	 * spots after a 0.5 pause.
	 */
	private void animateLayout() {
		
		animProgress =0;
		
		fruitIconA.setPosition(0, basePosition[1]+game.screenHeight);
		fruitIconC.setPosition(distanceTable[0], distanceTable[1]+game.screenHeight);
		fruitIconB.setPosition(alphaTable[0], alphaTable[1]+game.screenHeight);
		fruitIconD.setPosition(fruitPosD[0], fruitPosD[1]+game.screenHeight);
		
		helpVideoButton.setPosition(durationTable[0], durationTable[1]+game.screenHeight);
	
		fruitIconE.setPosition(game.screenWidth / 2 - fruitIconE.getWidth()/2f, fruitPosE[1]+game.screenHeight);
		float offsetX = fruitPosE[0];
		offsetX = offsetX  - (game.screenWidth / 2 - fruitIconE.getWidth()/2f);
		for (int i = 0; i < boardSprites.length; i++)
			boardSprites[i].setPosition(helpBallPositions[i][0]-offsetX, helpBallPositions[i][1]+game.screenHeight);

		arrowSprites[0].setAlpha(0);
		arrowSprites[1].setAlpha(0);
		arrowIcon.setAlpha(0);

		cellFrameSprites[0].setAlpha(0);
		cellFrameSprites[1].setAlpha(0);
		cellFrameSprites[2].setAlpha(0);

		ballIcons[0].setAlpha(0);
		ballIcons[1].setAlpha(0);
		ballIcons[2].setAlpha(0);
		ballIcons[3].setAlpha(0);
		bubbleSprite.setAlpha(0);
		
		// Queued effects from an earlier run are disposed before the new sequence is added to the
		// same queue.
		disposeActionQueue(endEffects);

		// slide everything in from above, then move the centered title and board sprites to their final spots
		Timeline fxAction = Timeline.createSequence()
				.beginParallel()
				.push(Tween
						.to(fruitIconA, 3, 0.41f)
						.target(0F, basePosition[1])
						.ease(Back.OUT))
				.push(Tween
						.to(fruitIconC, 3, 0.41f)
						.target(distanceTable[0], distanceTable[1]).ease(Back.OUT))
				.push(Tween
						.to(fruitIconB, 3, 0.41f)
						.target(alphaTable[0], alphaTable[1])
						.ease(Back.OUT))
				.push(Tween
						.to(fruitIconD, 3, 0.41f)
						.target(fruitPosD[0], fruitPosD[1])
						.ease(Back.OUT))
				.push(Tween
						.to(helpVideoButton, 3, 0.41f)
						.target(durationTable[0],
								durationTable[1]).ease(Back.OUT))
				.push(Tween
						.to(fruitIconE, 3, 0.41f)
						.target(game.screenWidth / 2 - fruitIconE.getWidth()/2f,
								fruitPosE[1]).ease(Back.OUT))
				.push(Tween
						.to(boardSprites[0], 3, 0.41f).target(helpBallPositions[0][0]-offsetX, helpBallPositions[0][1])
						.ease(Back.OUT))
				.push(Tween
						.to(boardSprites[1], 3, 0.41f).target(helpBallPositions[1][0]-offsetX, helpBallPositions[1][1])
						.ease(Back.OUT))
				.push(Tween
						.to(boardSprites[2], 3, 0.41f).target(helpBallPositions[2][0]-offsetX, helpBallPositions[2][1])
						.ease(Back.OUT))
				.push(Tween
						.to(boardSprites[3], 3, 0.41f).target(helpBallPositions[3][0]-offsetX, helpBallPositions[3][1])
						.ease(Back.OUT)).end().pushPause(0.5f).beginParallel()

				.push(Tween.to(fruitIconE, 3, 0.41f)
						.target(fruitPosE[0], fruitPosE[1]).ease(Linear.INOUT))
				.push(Tween.to(boardSprites[0], 3, 0.41f)
						.target(helpBallPositions[0][0], helpBallPositions[0][1]).ease(Linear.INOUT))
				.push(Tween.to(boardSprites[1], 3, 0.41f)
						.target(helpBallPositions[1][0], helpBallPositions[1][1]).ease(Linear.INOUT))
				.push(Tween.to(boardSprites[2], 3, 0.41f)
						.target(helpBallPositions[2][0], helpBallPositions[2][1]).ease(Linear.INOUT))
				.push(Tween.to(boardSprites[3], 3, 0.41f)
						.target(helpBallPositions[3][0], helpBallPositions[3][1]).ease(Linear.INOUT))
				.end().setCallback(onGameOver).setCallbackTriggers(TweenCallback.COMPLETE);
		fxAction.start(endEffects);

	}	


    /**
     * These flags are static, so every GameScreen instance shares them and they keep their values
     * when a new screen is created.
     */
    private static boolean introShown;
    private static boolean outroShown;
    private static boolean popupOpen;
    private static boolean levelFailed;
    private static boolean levelCleared;
    private static boolean inputBlocked;
    private static boolean tutorialShown;
    private Sprite frameSprite;
    private Sprite shadowSprite;
    private float[] durationTable;

    private float[] angleTable;
    private float[][] boosterIconPositions;

    private float bannerX;
    private float bannerY;

    private OrthographicCamera viewport;
    private float offsetTimerY;
    private float offsetTimerX;
    private Sprite remainingBanner;
    private TweenManager blinkActions = new TweenManager();
    private TweenManager bounceActions = new TweenManager();
    private TweenManager effectActions = new TweenManager();
    private TweenManager enterTimeline = new TweenManager();
    private TweenManager fadeTween = new TweenManager();
    private TweenManager moveSpawnActions = new TweenManager();
    private TweenManager pulseActions = new TweenManager();
    private TweenManager addFxActions = new TweenManager();
    private TweenManager barActions = new TweenManager();
    private TweenManager counterActions = new TweenManager();
    private TweenManager buttonActions = new TweenManager();
    private TweenManager pendingIconList = new TweenManager();
    private TweenManager bannerActions = new TweenManager();
    private TweenManager lockIconActions = new TweenManager();

    /**
     * Ignores every code. It is used where a sequence needs a listener but nothing has to react
     * when it ends.
     */
    private static TweenCallback noopListener = new TweenCallback()
    {
        @Override
        public void onEvent(int actionCode, BaseTween<?> source)
        {
        }
    };

    /**
     * Reacts only to code 8, the code passed next to it in toggleHint. It only sets arrowBoost and
     * never clears it.
     */
    private static TweenCallback onSettingsOpen = new TweenCallback()
    {
        @Override
        public void onEvent(int actionCode, BaseTween<?> source)
        {
            if (actionCode == 8)
            {
                arrowBoost = true;
            }
        }
    };

    /**
     * Clears dragActive when animateButtonsOut reports code 8.
     */
    private static TweenCallback hideListener = new TweenCallback()
    {
        @Override
        public void onEvent(int actionCode, BaseTween<?> source)
        {
            if (actionCode == 8)
            {
                dragActive = false;
            }
        }
    };

    private static TweenCallback onChainEnd = new TweenCallback()
    {
        @Override
        public void onEvent(int actionCode, BaseTween<?> source)
        {
            if (actionCode == 8)
            {
                flagChainActive = false;
            }
        }
    };

    /**
     * Sets flagGemCollected when animateBoardReady reports code 8.
     */
    private static TweenCallback activateListener = new TweenCallback()
    {
        @Override
        public void onEvent(int actionCode, BaseTween<?> source)
        {
            if (actionCode == 8)
            {
                flagGemCollected = true;
            }
        }
    };

    /**
     * Sets boardVisible when the timer sprite's move in layoutCounters reports code 8.
     */
    private static TweenCallback enableListener = new TweenCallback()
    {
        @Override
        public void onEvent(int actionCode, BaseTween<?> source)
        {
            if (actionCode == 8)
            {
                boardVisible = true;
            }
        }
    };

        /**
         * Moves each sprite to its stored position raised by game.screenHeight, the same
         * offset animateButtonsOut adds to its targets. Every move uses the same arguments, 3 and
         * 0.41F, and the same Back.IN. onChainEnd is attached with COMPLETE, the only code it
         * acts on, and it clears flagChainActive.
         */
        private void animateFruitsIn()
        {
            // The finished sequence is handed to endEffects, so endEffects is emptied first.
            // clearAllActions never touches endEffects, so this is the only place it is reset.
            disposeActionQueue(endEffects);

            ballIcons[0].setAlpha(0.0F);
            ballIcons[1].setAlpha(0.0F);
            ballIcons[2].setAlpha(0.0F);
            ballIcons[3].setAlpha(0.0F);
            arrowIcon.setAlpha(0.0F);
            arrowSprites[0].setAlpha(0.0F);
            arrowSprites[1].setAlpha(0.0F);

            Timeline.createSequence()
                    .beginParallel()
                    .push(Tween.to(fruitIconA, 3, 0.41F)
                            .target(basePosition[0], basePosition[1] + game.screenHeight)
                            .ease(Back.IN))
                    .push(Tween.to(fruitIconC, 3, 0.41F)
                            .target(distanceTable[0], distanceTable[1] + game.screenHeight)
                            .ease(Back.IN))
                    .push(Tween.to(fruitIconB, 3, 0.41F)
                            .target(alphaTable[0], alphaTable[1] + game.screenHeight)
                            .ease(Back.IN))
                    .push(Tween.to(fruitIconD, 3, 0.41F)
                            .target(fruitPosD[0], fruitPosD[1] + game.screenHeight)
                            .ease(Back.IN))
                    .push(Tween.to(helpVideoButton, 3, 0.41F)
                            .target(durationTable[0], durationTable[1] + game.screenHeight)
                            .ease(Back.IN))
                    .push(Tween.to(cellFrameSprites[0], 3, 0.41F)
                            .target(colorTableA[0][0], colorTableA[0][1] + game.screenHeight)
                            .ease(Back.IN))
                    .push(Tween.to(cellFrameSprites[1], 3, 0.41F)
                            .target(colorTableA[1][0], colorTableA[1][1] + game.screenHeight)
                            .ease(Back.IN))
                    .push(Tween.to(cellFrameSprites[2], 3, 0.41F)
                            .target(colorTableA[2][0], colorTableA[2][1] + game.screenHeight)
                            .ease(Back.IN))
                    .push(Tween.to(fruitIconE, 3, 0.41F)
                            .target(fruitPosE[0], fruitPosE[1] + game.screenHeight)
                            .ease(Back.IN))
                    .push(Tween.to(bubbleSprite, 3, 0.41F)
                            .target(fruitPosE[0] + 3.5F, fruitPosE[1] + 3.5F + game.screenHeight)
                            .ease(Back.IN))
                    .push(Tween.to(boardSprites[0], 3, 0.41F)
                            .target(helpBallPositions[0][0], helpBallPositions[0][1] + game.screenHeight)
                            .ease(Back.IN))
                    .push(Tween.to(boardSprites[1], 3, 0.41F)
                            .target(helpBallPositions[1][0], helpBallPositions[1][1] + game.screenHeight)
                            .ease(Back.IN))
                    .push(Tween.to(boardSprites[2], 3, 0.41F)
                            .target(helpBallPositions[2][0], helpBallPositions[2][1] + game.screenHeight)
                            .ease(Back.IN))
                    .push(Tween.to(boardSprites[3], 3, 0.41F)
                            .target(helpBallPositions[3][0], helpBallPositions[3][1] + game.screenHeight)
                            .ease(Back.IN))
                    .end()
                    .setCallback(onChainEnd)
                    .setCallbackTriggers(TweenCallback.COMPLETE)
                    .start(endEffects);
        }

    private void animateButtonsIn()
    {
        // Start positions lie one screen height above the targets
        centerIcon
                .setPosition(game.screenWidth / 2 - centerIcon.getWidth() / 2f, game.screenHeight);

        subtitleImage
                .setPosition(game.screenWidth / 2 + centerIcon.getRegionWidth() / 2 - subtitleImage.getRegionWidth(),
                        game.screenHeight + centerIcon.getRegionHeight() + subtitleImage.getRegionHeight());

        buttonPause
                .setPosition(game.screenWidth / 2 - buttonPause.getWidth() / 2f,
                        game.screenHeight + game.screenHeight / 2 + centerIcon.getWidth() / 2f - 150f);

        // buttonPlay, imageGem and imageCoin share one x and sit comboMultiplier apart vertically,
        // centred on popupX. For example, popupX 400 and comboMultiplier 90 give rows at 310, 400
        // and 490 before screenHeight is added.
        buttonPlay
                .setPosition(viewport.position.x + game.screenWidth * 0.07f - buttonPlay.getWidth(),
                        popupX - comboMultiplier + game.screenHeight);
        imageCoin
                .setPosition(viewport.position.x + game.screenWidth * 0.07f - buttonPlay.getWidth(),
                        popupX + comboMultiplier  + game.screenHeight);
        imageGem
                .setPosition(viewport.position.x + game.screenWidth * 0.07f - buttonPlay.getWidth(),
                        popupX  + game.screenHeight);

        footerIcon.setPosition(cellPosA[0], cellPosA[1] + game.screenHeight);


        buttonMusic.setPosition(musicLabelX, game.screenHeight + musicToggleY);
        buttonSound
                .setPosition(leftArrowX, game.screenHeight
                        + leftArrowY);
        buttonHelp.setPosition(markerX, game.screenHeight + markerY);
        /* -------- ANIMATE INTO FINAL POSITIONS -------- */

        Timeline.createSequence()
                .beginParallel()
                .push(Tween.to(centerIcon, 3, 0.41F)
                        .target(game.screenWidth / 2 - centerIcon.getWidth() / 2f, game.screenHeight / 2 - centerIcon.getHeight() / 2f)
                        .ease(Back.OUT))
                .push(Tween.to(subtitleImage, 3, 0.41F)
                        .target(angleTable[0], angleTable[1])
                        .ease(Back.OUT))
                .push(Tween.to(buttonPause, 3, 0.41F)
                        .target(game.screenWidth / 2 - buttonPause.getWidth() / 2f, game.screenHeight / 2 + centerIcon.getWidth() / 2f - 150f)
                        .ease(Back.OUT))
                .push(Tween.to(imageCoin, 3, 0.41F)
                        .target(viewport.position.x + game.screenWidth * 0.07f - buttonPlay.getWidth(),
                                popupX + comboMultiplier )
                        .ease(Back.OUT))
                .push(Tween.to(imageGem, 3, 0.41F)
                        .target(viewport.position.x + game.screenWidth * 0.07f - buttonPlay.getWidth(),
                                popupX    )
                        .ease(Back.OUT))
                .push(Tween.to(buttonPlay, 3, 0.41F)
                        .target(viewport.position.x + game.screenWidth * 0.07f - buttonPlay.getWidth(),
                                popupX - comboMultiplier  )
                        .ease(Back.OUT))
                .push(Tween.to(buttonSound, 3, 0.41F)
                        .target(leftArrowX, leftArrowY)
                        .ease(Back.OUT))
                .push(Tween.to(buttonMusic, 3, 0.41F)
                        .target(musicLabelX, musicToggleY)
                        .ease(Back.OUT))
                .push(Tween.to(buttonHelp, 3, 0.41F)
                        .target(markerX, markerY)
                        .ease(Back.OUT))
                .push(Tween.to(footerIcon, 3, 0.41F)
                        .target(cellPosA[0], cellPosA[1])
                        .ease(Back.OUT))
                .end()
                .setCallback(noopListener)
                .setCallbackTriggers(TweenCallback.COMPLETE)
                .start(buttonActions);
    }

    /**
     * Reverses animateButtonsIn by adding game.screenHeight to each resting y. It uses
     * Back.IN where animateButtonsIn uses Back.OUT. Both methods feed buttonActions.
     */
    private void animateButtonsOut()
    {

        Timeline.createSequence()
                .beginParallel()
                .push(Tween.to(centerIcon, 3, 0.41F)
                        .target(game.screenWidth / 2 - centerIcon.getWidth() / 2f, game.screenHeight)
                        .ease(Back.IN))
                .push(Tween.to(subtitleImage, 3, 0.41F)
                        .target((float) (game.screenWidth / 2 + centerIcon.getRegionWidth() / 2 - subtitleImage.getRegionWidth()),
                                (float) (game.screenHeight + centerIcon.getRegionHeight() + subtitleImage.getRegionHeight()))
                        .ease(Back.IN))
                .push(Tween.to(buttonPause, 3, 0.41F)
                        .target(game.screenWidth / 2 - buttonPause.getWidth() / 2f,
                                (game.screenHeight / 2 + centerIcon.getWidth() / 2f) - 150f + game.screenHeight)
                        .ease(Back.IN)).push(Tween.to(imageCoin, 3, 0.41F).target(viewport.position.x + game.screenWidth * 0.07f - buttonPlay.getWidth(),
                                popupX + comboMultiplier + game.screenHeight).ease(Back.IN))
                .push(Tween.to(imageGem, 3, 0.41F).target(viewport.position.x + game.screenWidth * 0.07f - buttonPlay.getWidth(),
                        popupX + game.screenHeight).ease(Back.IN))
                .push(Tween.to(buttonPlay, 3, 0.41F).target(viewport.position.x + game.screenWidth * 0.07f - buttonPlay.getWidth(),
                                popupX  - comboMultiplier + game.screenHeight)
                        .ease(Back.IN))
                .push(Tween.to(buttonSound, 3, 0.41F)
                        .target(leftArrowX, leftArrowY + game.screenHeight)
                        .ease(Back.IN))
                .push(Tween.to(buttonMusic, 3, 0.41F)
                        .target(musicLabelX, musicToggleY + game.screenHeight)
                        .ease(Back.IN))
                .push(Tween.to(buttonHelp, 3, 0.41F).target(markerX, markerY + game.screenHeight).ease(Back.IN))
                .push(Tween.to(footerIcon, 3, 0.41F)
                        .target(cellPosA[0], cellPosA[1] + game.screenHeight)
                        .ease(Back.IN))
                        .end()

                .setCallback(hideListener)
                        .setCallbackTriggers(TweenCallback.COMPLETE)
                        .start(buttonActions);
    }

    /**
     * hintShown flips on every call, so calls alternate between the two sequences. The first
     * sequence sets twinkleSprite's values for 8, 7 and 4 to 0, 0 and (0.1, 0.1), then moves them
     * over 2.5s to 0.9, 360 and (1, 1). The second moves them to 0, 720 and (0, 0). The value for
     * 7 therefore keeps rising across a show and hide pair instead of going back. Both sequences
     * report to onSettingsOpen.
     */
    private void toggleHint()
    {
        if(!hintShown){
            Timeline.createSequence()
                    .push(Tween.set(twinkleSprite, 8)
                            .target(0F))
                    .push(Tween.set(twinkleSprite, 7)
                            .target(0F))
                    .push(Tween.set(twinkleSprite, 4)
                            .target(0.1F, 0.1F))
                    .beginParallel()
                    .push(Tween.to(twinkleSprite, 8, 2.5F)
                            .target(0.9F))
                    .push(Tween.to(twinkleSprite, 7, 2.5F)
                            .target(360F))
                    .push(Tween.to(twinkleSprite, 4, 2.5F)
                            .targetRelative(1F, 1F))
                    .setCallback(onSettingsOpen)
                    .setCallbackTriggers(TweenCallback.COMPLETE)
                    .end()
                    .start(pulseActions);
            hintShown=true;
        }else {
            Timeline.createSequence()
                    .beginParallel()
                    .push(Tween.to(twinkleSprite, 8, 2.5F)
                            .target(0F))
                    .push(Tween.to(twinkleSprite, 7, 2.5F)
                            .target(720F))
                    .push(Tween.to(twinkleSprite, 4, 2.5F)
                            .targetRelative(0F, 0F))
                    .setCallback(onSettingsOpen)
                    .setCallbackTriggers(TweenCallback.COMPLETE)
                    .end()
                    .start(pulseActions);
            hintShown=false;
        }

    }

    /**
     * activeSlot must be a valid index into ballSprites. The sprite is placed on the left point
     * and then passes through the top, right and bottom points back to the left over 3F. For
     * example, a 480x800 screen and getWidth() = 100 give radius 50 and points (190,400), (240,450),
     * (290,400) and (240,350).
     */
    private void animateBallRotation()
    {
        // Clears any earlier sequence still held in pendingIconList before the new one is added to
        // it.
        disposeActionQueue(pendingIconList);

        float radius = ballSprites[activeSlot].getWidth() * 0.5F;
        // Left, top, right and bottom points of a circle around the screen center
        float[][] corners = new float[][]{
                {game.screenWidth / 2 - radius, game.screenHeight / 2},
                {game.screenWidth / 2, game.screenHeight / 2 + radius},
                {game.screenWidth / 2 + radius, game.screenHeight / 2},
                {game.screenWidth / 2, game.screenHeight / 2 - radius}
        };

        ballSprites[activeSlot].setPosition(corners[0][0], corners[0][1]);

        Timeline.createSequence()
                .beginParallel()
                .push(Tween.to(ballSprites[activeSlot], 3, 3F)
                        .waypoint(corners[1][0], corners[1][1])
                        .waypoint(corners[2][0], corners[2][1])
                        .waypoint(corners[3][0], corners[3][1])
                        .waypoint(corners[0][0], corners[0][1])
                        .target(corners[0][0], corners[0][1])
                        .ease(Linear.INOUT)
                        .path(TweenPaths.catmullRom))
                .repeat(-1, 0F)
                .end()
                .start(pendingIconList);
    }

    /**
     * Empties every action queue except endEffects.
     */
    private void clearAllActions()
    {
        disposeActionQueue(arrowActions);
        disposeActionQueue(fadeActions);
        disposeActionQueue(effectActions);
        disposeActionQueue(enterTimeline);
        disposeActionQueue(bottomTweens);
        disposeActionQueue(buttonActions);
        disposeActionQueue(fadeTween);
        disposeActionQueue(moveSpawnActions);
        disposeActionQueue(earnedStarTweens);
        disposeActionQueue(pulseActions);
        disposeActionQueue(bounceTween);
        disposeActionQueue(addFxActions);
        disposeActionQueue(barActions);
        disposeActionQueue(counterActions);
        disposeActionQueue(pendingIconList);
        disposeActionQueue(bannerActions);
        disposeActionQueue(lockIconActions);
        disposeActionQueue(bounceActions);
        disposeActionQueue(blinkActions);
        disposeActionQueue(scaleActions);
    }

    private void layoutCounters()
    {
        // Starts the timer sprite at the right screen edge, x = screenWidth. enableListener sets
        // boardVisible once it reaches (offsetTimerX, offsetTimerY).
        game.pauseIcon.setPosition(game.screenWidth, offsetTimerY);

        Tween.to(game.pauseIcon, 3, 1F)
                .target(offsetTimerX, offsetTimerY)
                .ease(Quint.OUT)
                .setCallback(enableListener)
                .setCallbackTriggers(TweenCallback.COMPLETE)
                .start(effectActions);

        // livesLeft and coinsEarned serve as the x and y target of levelPanel, and ballCountA and
        // ballCountB serve as the target of imageCombo. Both sprites start at y = screenHeight.
        game.levelPanel.setPosition(livesLeft, game.screenHeight);



        imageCombo.setPosition(ballCountA, game.screenHeight);

        Timeline.createSequence().pushPause(1F)
                .beginParallel()
                .push(Tween.to(game.levelPanel, 3, 1.5F)
                        .target((float) livesLeft, (float) coinsEarned)
                        .ease(Back.OUT))
                .push(Tween.to(imageCombo, 3, 1.5F)
                        .target((float) ballCountA, (float) ballCountB)
                        .ease(Back.OUT))
                .end()
                .start(effectActions);

        // slot always equals cellIndex, so cellPositions needs at least cells.length rows. Each
        // cell gets setScale(0F) and then goes to (1, 1) on channel 4 over 3s after a 1s delay.
        Sprite[] cells = game.starHolderSprites;
        int slot = 0;
        int count = cells.length;

        for (int cellIndex = 0; cellIndex < count; ++cellIndex) {
            Sprite board = cells[cellIndex];
            board.setPosition(cellPositions[slot][0], cellPositions[slot][1]);
            board.setScale(0F);

            Timeline.createSequence().pushPause(1F)
                    .beginParallel()
                    .push(Tween.to(board, 4, 3F)
                            .target(1F, 1F)
                            .ease(Back.OUT))
                    .end()
                    .start(effectActions);
            slot++;
        }

        // The progress panel starts one panel width left of x = 0 and slides to x =
        // progressOffset, keeping the same y.
        game.progressPanel.setPosition(-game.progressPanel.getRegionWidth(), game.screenHeight - progressOffset - game.progressPanel.getRegionHeight());

        Timeline.createSequence().pushPause(.75F)
                .beginParallel()
                .push(Tween.to(game.progressPanel, 3, 1.25F)
                        .target((float) progressOffset, (float) (game.screenHeight - progressOffset - game.progressPanel.getRegionHeight()))
                        .ease(Quint.OUT))
                .end()
                .start(effectActions);
        // Each shown goal takes the next free slot and starts 0.25s later
        slot = 0;
        // Because slot is 0 here, delay starts at 1.0. goalPositions needs a row for every flag
        // that is set below. With flashing and hasCombo set, the flash panel uses slot 0 at 1.0s
        // and the combo panel uses slot 1 at 1.25s.
        float delay = slot + 1.00F;

        if (flashing) {
            game.goalTargetPanel.setPosition(-game.goalTargetPanel.getRegionWidth(), goalPositions[slot][1]);
            Timeline.createSequence().pushPause(delay)
                    .beginParallel()
                    .push(Tween.to(game.goalTargetPanel, 3, 1.25F)
                            .target(goalPositions[slot][0], goalPositions[slot][1])
                            .ease(Quint.OUT))
                    .end()
                    .start(effectActions);
            slot++;
            delay += 0.25F;
        }

        if (hasBonus) {
            game.squareGoalPanel.setPosition(-game.squareGoalPanel.getRegionWidth(), goalPositions[slot][1]);
            game.squareGoalSprite.setPosition(-game.squareGoalPanel.getRegionWidth(), goalPositions[slot][1]);
            Timeline.createSequence().pushPause(delay)
                    .beginParallel()
                    .push(Tween.to(game.squareGoalPanel, 3, 1.25F)
                            .target(goalPositions[slot][0], goalPositions[slot][1])
                            .ease(Quint.OUT))
                    .push(Tween.to(game.squareGoalSprite, 3, 1.25F)
                            .target(goalPositions[slot][0], goalPositions[slot][1])
                            .ease(Quint.OUT))
                    .end()
                    .start(effectActions);
            slot++;
            delay += 0.25F;
        }

        if (hasCombo) {
            game.rectangleGoalPanel.setPosition(-game.rectangleGoalPanel.getRegionWidth(), goalPositions[slot][1]);
            game.rectangleGoalSprite.setPosition(-game.rectangleGoalPanel.getRegionWidth(), goalPositions[slot][1]);
            Timeline.createSequence().pushPause(delay)
                    .beginParallel()
                    .push(Tween.to(game.rectangleGoalPanel, 3, 1.25F)
                            .target(goalPositions[slot][0], goalPositions[slot][1])
                            .ease(Quint.OUT))
                    .push(Tween.to(game.rectangleGoalSprite, 3, 1.25F)
                            .target(goalPositions[slot][0], goalPositions[slot][1])
                            .ease(Quint.OUT))
                    .end()
                    .start(effectActions);
            slot++;
            delay += 0.25F;
        }

        if (hasGoalFour) {
            game.plusGoalPanel.setPosition(-game.plusGoalPanel.getRegionWidth(), goalPositions[slot][1]);
            game.plusGoalSprite.setPosition(-game.plusGoalPanel.getRegionWidth(), goalPositions[slot][1]);
            Timeline.createSequence().pushPause(delay)
                    .beginParallel()
                    .push(Tween.to(game.plusGoalPanel, 3, 1.25F)
                            .target(goalPositions[slot][0], goalPositions[slot][1])
                            .ease(Quint.OUT))
                    .push(Tween.to(game.plusGoalSprite, 3, 1.25F)
                            .target(goalPositions[slot][0], goalPositions[slot][1])
                            .ease(Quint.OUT))
                    .end()
                    .start(effectActions);
            slot++;
            delay += 0.25F;
        }

        if (hasArrow) {
            game.crossGoalPanel.setPosition(-game.crossGoalPanel.getRegionWidth(), goalPositions[slot][1]);
            game.crossGoalSprite.setPosition(-game.crossGoalPanel.getRegionWidth(), goalPositions[slot][1]);

            Timeline.createSequence().pushPause(delay)
                    .beginParallel()
                    .push(Tween.to(game.crossGoalPanel, 3, 1.25F)
                            .target(goalPositions[slot][0], goalPositions[slot][1])
                            .ease(Quint.OUT))
                    .push(Tween.to(game.crossGoalSprite, 3, 1.25F)
                            .target(goalPositions[slot][0], goalPositions[slot][1])
                            .ease(Quint.OUT))
                    .end()
                    .start(effectActions);
            slot++;
            delay += 0.25F;
        }

        // This branch does not advance slot, so it must stay the last goal. The result of
        // getBallAt is not used.
        if (goalReached) {
            game.toyGoalPanel.setPosition(-game.toyGoalPanel.getRegionWidth(), goalPositions[slot][1]);
            game.toyGoalSprite.setPosition(-game.toyGoalPanel.getRegionWidth(), goalPositions[slot][1]);

            gameState.getBallAt((int) goalPositions[slot][0], (int) goalPositions[slot][1]);

            Timeline.createSequence().pushPause(delay)
                    .beginParallel()
                    .push(Tween.to(game.toyGoalPanel, 3, 1.25F)
                            .target(goalPositions[slot][0], goalPositions[slot][1])
                            .ease(Quint.OUT))
                    .push(Tween.to(game.toyGoalSprite, 3, 1.25F)
                            .target(goalPositions[slot][0], goalPositions[slot][1])
                            .ease(Quint.OUT))
                    .end()
                    .start(effectActions);

            delay += 0.25F;
        }





        // anchorSprite and remainingBanner start at the right screen edge and keep their final y,
        // ballCountD and ballCountF, so they move only horizontally.
        anchorSprite.setPosition(game.screenWidth, ballCountD);
        remainingBanner.setPosition(game.screenWidth, ballCountF);
        // progressBar stays 42F (7F + 35F) to the right of remainingBanner's x, both at the start and
        // at the target ballCountE. Its y is the same at both ends. For example, getTopY() 600 and
        // progressOffset 20 give y 655.6.
        progressBar
                .setPosition(game.screenWidth + 7F + 35F,boardView.getTopY() + 30F + progressOffset + 5.6F);

        game.gemPanel.setPosition(-game.gemPanel.getRegionWidth(), 0F);
        // Boosters and the hint panel start at delay - 0.25, which is the start time of the last
        // goal shown. With no goal shown they start at 0.75. boosterIconPositions needs at least
        // boosterIcons.length rows.
        for(int i = 0; i < boosterIcons.length; i++){
            Timeline.createSequence().pushPause(delay-0.25F)
                    .beginParallel()
                    .push(Tween.to(boosterIcons[i], 3, 1.25F)
                            .target(boosterIconPositions[i][0], boosterIconPositions[i][1])
                            .ease(Quint.OUT))
                    .end()
                    .start(effectActions);
        }

        Timeline.createSequence().pushPause(delay-0.25F)
                .beginParallel()
                .push(Tween.to(game.gemPanel, 3, 1.25F)
                        .target(hintOffsets[0], hintOffsets[1])
                        .ease(Quint.OUT))
                .push(Tween.to(anchorSprite, 3, 1.25F)
                        .target((float) ballCountC, (float) ballCountD)
                        .ease(Quint.OUT))
                .push(Tween.to(remainingBanner, 3, 1.25F)
                        .target((float) ballCountE, (float) ballCountF)
                        .ease(Quint.OUT))
                .push(Tween.to(progressBar, 3, 1.25F)
                        .target(ballCountE + 7F + 35F,
                                boardView.getTopY() + 30F + progressOffset + 5.6F)
                        .ease(Quint.OUT))
                .end()
                .start(effectActions);
    }



    /**
     * boardReady is set as soon as the animation is scheduled, not when it ends. The banner starts
     * at setScale(1F, 0F) and reaches (1, 1) on channel 4 after 1.1s plus 0.75s. activateListener then
     * sets flagGemCollected.
     */
    private void animateBoardReady() {
        boardReady = true;
        game.readyBanner.setPosition(bannerX, bannerY);
        game.readyBanner.setScale(1F, 0F);

        Timeline.createSequence()
                .pushPause(1.1F)
                .beginParallel()
                .push(Tween.to(game.readyBanner, 4, 0.75F)
                        .target(1F, 1F)
                        .ease(TweenEquations.easeOutCirc))
                .end()
                .setCallback(activateListener)
                .setCallbackTriggers(TweenCallback.COMPLETE)
                .start(effectActions);
    }

    /**
     * The key names must match wherever these toggles are read back. preferences.flush() is called
     * only after all three values are written.
     */
    private void saveSettings()
    {

        preferences.putBoolean("musicToggle", musicOn);
        preferences.putBoolean("soundToggle", soundOn);
        preferences.putBoolean("notificationToggle", notificationOn);
        preferences.flush();
    }

    /**
     * The play*Sound helpers check only soundOn; musicOn has no effect on them.
     */
    private void playStarSound()
    {

        if (soundOn == true) {
            game.buttonSound.play();
        }
    }

    private void playCellBSound()
    {

        if (soundOn == true) {
            game.boardSound.play();
        }
    }

    private void playClickSound()
    {

        if (soundOn == true) {
            game.goalSound.play();
        }
    }

    private void playCellDSound()
    {

        if (soundOn == true) {
            game.starSound.play();
        }
    }

    /**
     * For example, instructionBoard.getWidth() = 480 and closeIcon.getWidth() = 60 give x = 210. destroyBounds uses
     * the same y as arrowTargets but a fixed x of 30F. Both arrays need at least two entries.
     */
    private void updateArrowTargets()
    {

        float x = instructionBoard.getWidth() / 2.0F - closeIcon.getWidth() / 2.0F;
        float y = boardView.getBottomY() + lifeCount;

        arrowTargets[0] = x;
        arrowTargets[1] = y;

        destroyBounds[0] = 30F;
        destroyBounds[1] = boardView.getBottomY() + lifeCount;
    }

  private static boolean flagBallsFalling;
  private static boolean goalPanelVisible;
  private static boolean boardTouched;
  private static boolean canInteract;
  private static boolean dealActive;
  private static boolean flagFadeOut;
  /**
   * These listeners are static and only write static flags. Every GameScreen instance shares the
   * same state, and a callback from any instance's tween changes it for all of them.
   */
  private static TweenCallback onBallFall = new TweenCallback()
  {
    @Override
    public void onEvent(int type, BaseTween<?> source)
    {
      GameScreen.flagBallsFalling = true;
    }
  };
  private static TweenCallback onLevelWin = new TweenCallback()
  {
    @Override
    public void onEvent(int type, BaseTween<?> source)
    {
      GameScreen.ballsFalling = true;
      GameScreen.goalPanelVisible = false;
    }
  };
  private static TweenCallback onLevelStart = new TweenCallback()
  {
    @Override
    public void onEvent(int type, BaseTween<?> source)
    {
      GameScreen.lockHintPending = true;
    }
  };
  private static TweenCallback onFadeOut = new TweenCallback()
  {
    @Override
    public void onEvent(int type, BaseTween<?> source)
    {
      GameScreen.flagFadeOut = false;
      GameScreen.addUsePending = false;
    }
  };
  private static TweenCallback onAdStart = new TweenCallback()
  {
    @Override
    public void onEvent(int type, BaseTween<?> source)
    {
      GameScreen.canBuyItem = true;
    }
  };
  private static TweenCallback onAdEnd = new TweenCallback()
  {
    @Override
    public void onEvent(int type, BaseTween<?> source)
    {
      GameScreen.canBuyItem = false;
      GameScreen.addUsePending = false;
      GameScreen.addUseLocked = false;
    }
  };
  private static TweenCallback onPaidUnlock = new TweenCallback()
  {
    @Override
    public void onEvent(int type, BaseTween<?> source)
    {
      GameScreen.canInteract = true;
    }
  };
  private static TweenCallback onBoardReady = new TweenCallback()
  {
    @Override
    public void onEvent(int type, BaseTween<?> source)
    {
      GameScreen.dealActive = true;
      // fillPending (leave the level) is raised only when the board was touched during the sequence
      // and no deal was requested. layoutPanels clears both flags before each sequence.
      if (GameScreen.boardTouched && !GameScreen.dealRequested) {
        GameScreen.fillPending = true;
      }
      // && binds tighter than ||, so bonusShown alone is enough to set flagTimeOut (replay the level).
      // Otherwise it needs both finished and bonusPending.
      if (GameScreen.bonusShown || GameScreen.finished && GameScreen.bonusMode) {
        GameScreen.flagTimeOut = true;
      }
    }
  };
  private Sprite[] gemFrames;
    /**
     * Shared by the gem and combo layouts, and read by handleTap for every panel's buy buttons.
     * Whichever layout ran last decides where taps land, so the current panel must be laid out
     * before its buttons are hit-tested.
     */
  private float[][] itemPositions;
  private float[][] ballAngles;
  private int itemCount;
  public Sprite goalPanel;
  public Sprite goalPanelTitle;
  private float[][] goalIconPositions;
  private float[][] fadeTable;
  private float[][] goalItemPositions;
  private float[][] goalLabelPositions;
  public Sprite goalPanelLeft;
  public Sprite goalPanelRight;
  public Sprite[] goalItemIcons;
  public Sprite[] goalItemLabels;
  private float[] firstMenuButtonPos = new float[2];
  private float[] secondMenuButtonPos = new float[2];
  private float[] thirdMenuButtonPos = new float[2];
  private String spawnStopHint = "Stop spawning new balls for next 3 moves";
  private TweenManager hammerActions = new TweenManager();
  private float[] arrowEnd = new float[2];
  private float[] goalPanelLeftPos;
  private float[] goalPanelRightPos;
  private float[] buttonPositions;
  private float[] actionPos;
  private int goalPanelOffset;
  private float[][] barSizes;

  private void animateSpawnIn()
  {
    // Cleared before the tweens are queued, so it reads true only after onBallFall runs for this
    // sequence, not from an earlier run.
    flagBallsFalling = false;
    // Each sprite first gets its tween target shifted by -goalPanel.getWidth() and is then tweened back
    // without the shift. The whole group moves by the same amount and keeps its layout.
    this.goalPanel.setPosition(-this.goalPanel.getWidth(), boardView.getBottomY());
    this.goalPanelTitle.setPosition(-this.goalPanel.getWidth() + this.goalPanel.getWidth() / 2.0F - this.goalPanelTitle.getWidth() / 2.0F, boardView.getTopY() - 70.0F);
    this.goalPanelLeft.setPosition(this.goalPanelLeftPos[0] - this.goalPanel.getWidth(), boardView.getBottomY() + this.goalPanelOffset);
    this.goalPanelRight.setPosition(this.goalPanelRightPos[0] - this.goalPanel.getWidth(), boardView.getBottomY() + this.goalPanelOffset);
    Timeline
      .createSequence().beginParallel().push(Tween.to(this.goalPanel, 3, 0.41F).target(0.0F, boardView.getBottomY()).ease(Quint.INOUT)).push(Tween.to(this.goalPanelTitle, 3, 0.41F).target(this.goalPanel
      .getWidth() / 2.0F - this.goalPanelTitle.getWidth() / 2.0F, boardView.getTopY() - 70.0F).ease(Quint.INOUT)).push(Tween.to(this.goalPanelLeft, 3, 0.41F).target(this.goalPanelLeftPos[0], this.goalPanelLeftPos[1]).ease(Quint.INOUT))
      .push(Tween.to(this.goalPanelRight, 3, 0.41F).target(this.goalPanelRightPos[0], this.goalPanelRightPos[1]).ease(Quint.INOUT)).end().pushPause(0.75F).setCallback(onBallFall).setCallbackTriggers(TweenCallback.COMPLETE)
      .start(bottomTweens);
    // goalCount must not exceed the length of goalItemIcons, goalItemLabels, goalItemPositions or
    // goalLabelPositions.
    for (int i = 0; i < goalCount; i++)
    {
      goalItemIcons[i].setPosition(-goalPanel.getWidth() + goalItemPositions[i][0], goalItemPositions[i][1]);
      goalItemLabels[i].setPosition(goalLabelPositions[i][0] - goalPanel.getWidth(), goalLabelPositions[i][1]);
      Timeline
        .createSequence().beginParallel().push(Tween.to(goalItemIcons[i], 3, 0.41F).target(goalItemPositions[i][0], goalItemPositions[i][1]).ease(Quint.INOUT))

        .push(Tween.to(goalItemLabels[i], 3, 0.41F).target(goalLabelPositions[i][0], goalLabelPositions[i][1]).ease(Quint.INOUT))
        .end().start(bottomTweens);
    }
  }
  
  private void animateSpawnOut()
  {
    Timeline
      .createSequence().beginParallel().push(Tween.to(this.goalPanel, 3, 0.41F).target(-this.goalPanel.getWidth(), boardView.getBottomY()).ease(Quint.INOUT)).push(Tween.to(this.goalPanelTitle, 3, 0.41F).target(-this.goalPanel.getWidth() + this.goalPanel.getWidth() / 2.0F - this.goalPanelTitle.getWidth() / 2.0F, boardView.getTopY() - 70, boardView.getBottomY()).ease(Quint.INOUT))
      .push(Tween.to(this.goalPanelLeft, 3, 0.41F).target(this.goalPanelLeftPos[0] - this.goalPanel.getWidth(), this.goalPanelLeftPos[1]).ease(Quint.INOUT))
      .push(Tween.to(this.goalPanelRight, 3, 0.41F).target(this.goalPanelRightPos[0] - this.goalPanel.getWidth(), this.goalPanelRightPos[1]).ease(Quint.INOUT))
      .end().setCallback(onLevelWin).setCallbackTriggers(TweenCallback.COMPLETE)
      .start(bottomTweens);
    for (int i = 0; i < goalCount; i++) {
      Timeline
        .createSequence().beginParallel().push(Tween.to(goalItemIcons[i], 3, 0.41F).target(goalItemPositions[i][0] - goalPanel.getWidth(), goalItemPositions[i][1]).ease(Quint.INOUT))

        .push(Tween.to(goalItemLabels[i], 3, 0.41F).target(goalLabelPositions[i][0] - goalPanel.getWidth(), goalLabelPositions[i][1]).ease(Quint.INOUT))
        .end().start(bottomTweens);
    }
  }

  /**
   * This is the mirror of animateSettle. bonusRound picks which sprite set is laid out and must
   * not change between the two calls.
   */
  private void layoutPanels()
  {
    // Input stays off from here until onPaidUnlock fires at the end of the sequence below. Nothing
    // else in this class sets canInteract back to true.
    canInteract = false;
    boardTouched = false;
    bonusPending = false;
    isHighlighted = false;
    dealRequested = false;

    game.rewardedVideoButton.setPosition(firstMenuButtonPos[0], firstMenuButtonPos[1]);
    game.rewardedVideoInstruction.setPosition(secondMenuButtonPos[0], secondMenuButtonPos[1]);
    game.rewardedVideoGems.setPosition(thirdMenuButtonPos[0], thirdMenuButtonPos[1]);

    centerIcon.setPosition(game.screenWidth / 2 - centerIcon.getWidth() / 2.0F, game.screenHeight);
    subtitleImage.setPosition(game.screenWidth / 2 + centerIcon.getRegionWidth() / 2 - subtitleImage.getRegionWidth(), game.screenHeight + centerIcon.getRegionHeight() + subtitleImage.getRegionHeight());

    game.resultLabel.setPosition(game.screenWidth / 2 - (game.resultLabel.getWidth() + imageChain.getWidth()) / 2.0F, game.screenHeight / 2 + centerIcon.getHeight() / 2.0F - 230.0F + game.screenHeight);
    imageChain.setPosition(game.screenWidth / 2 - (game.resultLabel.getWidth() + imageChain.getWidth()) / 2.0F + game.resultLabel.getWidth(), game.screenHeight / 2 + centerIcon.getHeight() / 2.0F - 230.0F + game.screenHeight);

    starSprites[0].setPosition(game.screenWidth / 2 - starSprites[0].getWidth() * 2.0F, game.screenHeight / 2 + 180 + game.screenHeight);
    starSprites[1].setPosition(game.screenWidth / 2 - starSprites[1].getWidth() / 2.0F, game.screenHeight / 2 + 250 + game.screenHeight);
    starSprites[2].setPosition(game.screenWidth / 2 + starSprites[2].getWidth() * 1.0F, game.screenHeight / 2 + 180 + game.screenHeight);

    if (!bonusRound)
    {
      // gemFrames.length bounds this loop, but goalTicks, goalIconPositions and fadeTable are
      // indexed the same way. They must be at least as long as gemFrames.
      for (int i = 0; i < gemFrames.length; i++) {
        // The start value adds screenHeight and the tween target leaves it out. animateSettle adds
        // it back, so both methods must use the same offsets.
        gemFrames[i].setPosition(goalIconPositions[i][0], goalIconPositions[i][1] + game.screenHeight);
        goalTicks[i].setPosition(fadeTable[i][0], fadeTable[i][1] + game.screenHeight);
      }
      for (int i = 0; i < gemFrames.length; i++) {
        Timeline.createSequence().beginParallel().push(Tween.to(gemFrames[i], 3, 0.41F).target(goalIconPositions[i][0], goalIconPositions[i][1]).ease(Back.OUT))
          .push(Tween.to(goalTicks[i], 3, 0.41F).target(fadeTable[i][0], fadeTable[i][1]).ease(Back.OUT))
          .end().start(buttonActions);
      }
    }
    else {
      for (int i = 0; i < explodeTextures.length; i++) {
        explodeTextures[i].setPosition(barSizes[i][0], barSizes[i][1] + game.screenHeight);
      }
      buttonShop.setPosition(game.screenWidth / 2 - buttonShop.getRegionWidth() / 2, buttonPositions[1] + buttonInvite.getHeight() + 390.0F + game.screenHeight);
      buttonGem.setPosition(game.screenWidth / 2 - buttonGem.getRegionWidth() / 2 - 30, buttonPositions[1] + buttonInvite.getHeight() + 250.0F + game.screenHeight);
      pulseStoreItems();
      for (int i = 0; i < explodeTextures.length; i++) {
        Timeline.createSequence().beginParallel().push(Tween.to(explodeTextures[i], 3, 0.41F).target(barSizes[i][0], barSizes[i][1]).ease(Back.OUT))

          .end().start(buttonActions);
      }
      Timeline.createSequence().beginParallel().push(Tween.to(buttonShop, 3, 0.41F).target(game.screenWidth / 2F - buttonShop.getRegionWidth() / 2, buttonPositions[1] + buttonInvite.getHeight() + 390.0F).ease(Back.OUT))

        .push(Tween.to(buttonGem, 3, 0.41F).target(game.screenWidth / 2F - buttonGem.getRegionWidth() - 30, buttonPositions[1] + buttonInvite.getHeight() + 250.0F).ease(Back.OUT))
        .end().start(buttonActions);
    }

    Timeline.createSequence().beginParallel()
      .push(Tween.to(centerIcon, 3, 0.41F).target(game.screenWidth / 2 - centerIcon.getWidth() / 2.0F, game.screenHeight / 2 - centerIcon.getHeight() / 2.0F).ease(Back.OUT))
      .push(Tween.to(subtitleImage, 3, 0.41F).target(angleTable[0], angleTable[1]).ease(Back.OUT))

      .push(Tween.to(game.resultLabel, 3, 0.41F).target(game.screenWidth / 2 - (game.resultLabel.getWidth() + imageChain.getWidth()) / 2.0F, game.screenHeight / 2 + centerIcon.getHeight() / 2.0F - 230.0F).ease(Back.OUT))
      .push(Tween.to(imageChain, 3, 0.41F).target(game.screenWidth / 2 - (game.resultLabel.getWidth() + imageChain.getWidth()) / 2.0F + game.resultLabel.getWidth(), game.screenHeight / 2 + centerIcon.getHeight() / 2.0F - 230.0F).ease(Back.OUT))

      .push(Tween.to(actionSprite, 3, 0.41F).target(actionPos[0], actionPos[1]).ease(Back.OUT))
      .push(Tween.to(buttonInvite, 3, 0.41F).target(buttonPositions[0], buttonPositions[1]).ease(Back.OUT))
      .push(Tween.to(starSprites[0], 3, 0.41F).target(barPos[0][0], barPos[0][1]).ease(Back.OUT))
      .push(Tween.to(starSprites[1], 3, 0.41F).target(barPos[1][0], barPos[1][1]).ease(Back.OUT))
      .push(Tween.to(starSprites[2], 3, 0.41F).target(barPos[2][0], barPos[2][1]).ease(Back.OUT))
      .end().setCallback(onPaidUnlock).setCallbackTriggers(TweenCallback.COMPLETE).start(buttonActions);
  }

  private void pulseStoreItems()
  {
    // Leftover actions in moveSpawnActions are disposed before new ones are queued, so a repeated
    // call does not stack them. The new sequences go into moveSpawnActions.
    disposeActionQueue(moveSpawnActions);
    for (int i = 0; i < explodeTextures.length; i++) {
      explodeTextures[i].setScale(0.97F, 0.97F);
      // The first argument grows by 0.5 per item: 0 for item 0, 0.5 for item 1, 1.0 for item 2.
      Timeline.createSequence().pushPause(i * 0.5F).beginParallel()
        .push(Tween.to(explodeTextures[i], 4, 0.7F).target(1.03F, 1.03F).ease(Sine.INOUT)

        .repeatYoyo(10000, 0.0F))
        .push(Tween.to(explodeTextures[i], 4, 0.7F).target(1.03F, 1.03F)

        .ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F))

        .repeatYoyo(10000, 0.0F))
        .end().start(moveSpawnActions);
    }
  }

  private void animateSettle()
  {
    // dealActive is cleared before the sequence starts and set again only by onBoardReady when the
    // sequence ends. While the panels slide away it reads false.
    dealActive = false;
    if (!bonusRound) {
      for (int i = 0; i < gemFrames.length; i++) {
        Timeline.createSequence().beginParallel().push(Tween.to(gemFrames[i], 3, 0.41F).target(goalIconPositions[i][0], goalIconPositions[i][1] + game.screenHeight).ease(Back.OUT))
          .push(Tween.to(goalTicks[i], 3, 0.41F).target(fadeTable[i][0], fadeTable[i][1] + game.screenHeight).ease(Back.OUT))
          .end().start(buttonActions);
      }
    }
    else {
      for (int i = 0; i < explodeTextures.length; i++) {
        Timeline.createSequence().beginParallel().push(Tween.to(explodeTextures[i], 3, 0.41F).target(barSizes[i][0], barSizes[i][1] + game.screenHeight).ease(Back.OUT)).end().start(buttonActions);
      }
      Timeline.createSequence().beginParallel().push(Tween.to(buttonShop, 3, 0.41F).target(game.screenWidth / 2F - buttonShop.getRegionWidth() / 2, buttonPositions[1] + buttonInvite.getHeight() + 390.0F + game.screenHeight).ease(Back.OUT))

        .push(Tween.to(buttonGem, 3, 0.41F).target(game.screenWidth / 2F - buttonGem.getRegionWidth() / 2 - 30, buttonPositions[1] + buttonInvite.getHeight() + 250.0F + game.screenHeight).ease(Back.OUT))
        .end().start(buttonActions);
    }

    Timeline.createSequence().beginParallel()
      .push(Tween.to(centerIcon, 3, 0.41F).target(game.screenWidth / 2 - centerIcon.getWidth() / 2.0F, game.screenHeight).ease(Back.OUT))

      .push(Tween.to(subtitleImage, 3, 0.41F).target(angleTable[0], game.screenHeight + centerIcon.getRegionHeight() + subtitleImage.getRegionHeight()).ease(Back.OUT))

      .push(Tween.to(game.resultLabel, 3, 0.41F).target(game.screenWidth / 2 - (game.resultLabel.getWidth() + imageChain.getWidth()) / 2.0F, game.screenHeight / 2 + centerIcon.getHeight() / 2.0F - 230.0F + game.screenHeight).ease(Back.OUT))
      .push(Tween.to(imageChain, 3, 0.41F).target(game.screenWidth / 2 - (game.resultLabel.getWidth() + imageChain.getWidth()) / 2.0F + game.resultLabel.getWidth(), game.screenHeight / 2 + centerIcon.getHeight() / 2.0F - 230.0F + game.screenHeight).ease(Back.OUT))
      .push(Tween.to(actionSprite, 3, 0.41F).target(actionPos[0], actionPos[1] + game.screenHeight).ease(Back.OUT))
      .push(Tween.to(buttonInvite, 3, 0.41F).target(buttonPositions[0], buttonPositions[1] + game.screenHeight).ease(Back.OUT))
      .push(Tween.to(starSprites[0], 3, 0.41F).target(barPos[0][0], barPos[0][1] + game.screenHeight).ease(Back.OUT))
      .push(Tween.to(starSprites[1], 3, 0.41F).target(barPos[1][0], barPos[1][1] + game.screenHeight).ease(Back.OUT))
      .push(Tween.to(starSprites[2], 3, 0.41F).target(barPos[2][0], barPos[2][1] + game.screenHeight).ease(Back.OUT))
      .end().setCallback(onBoardReady).setCallbackTriggers(TweenCallback.COMPLETE)
      .start(buttonActions);
  }

  private void createStoreImages()
  {
    // barImages, cellIconB, buyImages and cellIconD must already hold at least itemCount slots.
    for (int i = 0; i < itemCount; i++)
    {
      barImages[i] = new Sprite(game.storeAtlas.findRegion("storebar"));
      cellIconB[i] = new Sprite(game.storeAtlas.findRegion("storegem"));
      buyImages[i] = new Sprite(game.storeAtlas.findRegion("storebuy"));
      
      // The region name is built from the amount at storeItems[i]. An amount of 100 would give
      // "gemsitemcount100". Each storeItems entry must be a valid index into gemAmounts.
      cellIconD[i] = new Sprite(game.storeAtlas.findRegion("gemsitemcount" + game.gemAmounts[game.storeItems[i]]));
    }
  }

  /**
   * This reads barImages and buyImages, so createStoreImages must run first.
   */
  private void computeStorePositions() {
    // Array.newInstance with {itemCount, 2} yields float[itemCount][2]. With itemCount 0 both
    // tables are empty and the loop never reads barImages[0].
    int[] dimensions = { itemCount, 2 };
    itemPositions = ((float[][])Array.newInstance(Float.TYPE, dimensions));
    dimensions = new int[] { itemCount, 2 };
    ballAngles = ((float[][])Array.newInstance(Float.TYPE, dimensions));
    pricePositions = ballAngles;
    for (int i = 0; i < itemCount; i++)
    {
      // Every row shares one x taken from barImages[0], so all bars line up in a single column.
      itemPositions[i][0] = (viewport.position.x - barImages[0].getWidth() / 2.0F);
      if (i == 0) {
        // Rows stack downward, the first 20 below cellCoords[0][1] and each next one 10 below the
        // previous. With cellCoords[0][1] = 900 and getHeight() = 100, rows land at 780 and 670.
        itemPositions[i][1] = (cellCoords[0][1] - 20 - barImages[i].getHeight());
      }
      else {
        itemPositions[i][1] = (itemPositions[(i - 1)][1] - 10 - barImages[i].getHeight());
      }
      ballAngles[i][0] = (itemPositions[i][0] + barImages[i].getWidth() - buyImages[i].getWidth() - 15.0F);
      // The buy image is centered on its bar's getHeight(). A bar getHeight() of 100 with a buy getHeight() of 40 gives an
      // offset of 30.
      ballAngles[i][1] = (itemPositions[i][1] + barImages[i].getHeight() / 2.0F - buyImages[i].getHeight() / 2.0F);
    }
  }

  /**
   * This needs the tables filled by computeStorePositions.
   */
  private void applyStorePositions() {
    for (int i = 0; i < itemCount; i++)
    {
      barImages[i].setPosition(itemPositions[i][0], itemPositions[i][1]);
      cellIconB[i].setPosition(itemPositions[i][0] + 10.0F, itemPositions[i][1] + 10.0F);
      // This reads back cellIconB's values set one line above, so cellIconB must be placed before
      // cellIconD in each pass.
      cellIconD[i].setPosition(cellIconB[i].getX() + cellIconB[i].getWidth() / 2.0F + 30.0F, cellIconB[i].getY());
      buyImages[i].setPosition(ballAngles[i][0], ballAngles[i][1]);
    }
  }

  private void createLockIcon() {
    // If no booster string matches, iconRate keeps whatever sprite it held before. activeSlot must
    // index into boosterTypes, and a null entry there throws on equals.
    if (boosterTypes[activeSlot].equals(game.BOOSTER_TIME)) {
      iconRate = new Sprite(new TextureRegion(game.textures.findRegion("iconbasetimelock")));
    } else if (boosterTypes[activeSlot].equals(game.BOOSTER_MOVES)) {
      iconRate = new Sprite(new TextureRegion(game.textures.findRegion("iconbasemovelock")));
    } else if (boosterTypes[activeSlot].equals(game.BOOSTER_HAMMER)) {
      iconRate = new Sprite(new TextureRegion(game.textures.findRegion("Iconbasehammerlock")));
    } else if (boosterTypes[activeSlot].equals(game.BOOSTER_ARROW)) {
      iconRate = new Sprite(new TextureRegion(game.textures.findRegion("iconbasedoubleheadarrowlock")));
    } else if (boosterTypes[activeSlot].equals(game.BOOSTER_WAND)) {
      iconRate = new Sprite(new TextureRegion(game.textures.findRegion("iconbasemagicwandlock")));
    } else if (boosterTypes[activeSlot].equals(game.BOOSTER_STOP_SPAWN)) {
      iconRate = new Sprite(new TextureRegion(game.textures.findRegion("iconbasestopspawnlock")));
    } else if (boosterTypes[activeSlot].equals(game.BOOSTER_DESTROY_HALF)) {
      iconRate = new Sprite(new TextureRegion(game.textures.findRegion("iconbasedestroy50perclock")));
    }
  }

  private void showLockIcon()
  {
    // flagFadeOut is set both when showing and when hiding. Only onFadeOut, after the hide
    // sequence, clears it.
    flagFadeOut = true;
    iconInvite.setPosition(0.0F, -iconInvite.getHeight());
    // iconRate's start is derived from iconInvite.getHeight(), so iconInvite must be placed first for the
    // pair to move together.
    iconRate.setPosition(20.0F, -iconInvite.getHeight() - iconInvite.getHeight() / 2.0F + iconRate.getHeight() / 2.0F);
    Timeline.createSequence().beginParallel().push(Tween.to(iconInvite, 3, 0.5F).target(0.0F, 0.0F).ease(Back.IN))
      .push(Tween.to(iconRate, 3, 0.5F).target(20.0F, iconInvite.getHeight() / 2.0F - iconRate.getHeight() / 2.0F).ease(Back.IN))
      .end().setCallback(onLevelStart).setCallbackTriggers(TweenCallback.COMPLETE)
      .start(lockIconActions);
  }

  private void hideLockIcon() {
    flagFadeOut = true;
    Timeline.createSequence().pushPause(3.2F).beginParallel().push(Tween.to(iconInvite, 3, 0.5F).target(0.0F, -iconInvite.getHeight()).ease(Back.OUT))
      .push(Tween.to(iconRate, 3, 0.5F).target(20.0F, -iconInvite.getHeight() / 2.0F - iconInvite.getHeight()).ease(Back.OUT))
      .end().setCallback(onFadeOut).setCallbackTriggers(TweenCallback.COMPLETE)
      .start(lockIconActions);
  }

  private void showStore()
  {
    // Pending banner tweens are disposed first so a running hide does not compete with this show.
    // hideStore does the same in reverse.
    disposeActionQueue(bannerActions);
    // Starting values sit just under the tween targets, so each sprite grows slightly into place.
    iconMusic.setScale(1.0F, 0.69F);
    dealBoardHeading.setScale(0.97F);
    addGems.setScale(0.9F);
    storeCloseButton.setScale(0.9F);
    Timeline
      .createSequence().beginParallel().push(Tween.to(iconMusic, 4, 0.41F).target(1.0F, 0.7142F).ease(Back.OUT))
      .push(Tween.to(dealBoardHeading, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
      .push(Tween.to(addGems, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
      .push(Tween.to(storeCloseButton, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).setCallback(onAdStart).setCallbackTriggers(TweenCallback.COMPLETE)
      .end().start(bannerActions);
  }

  private void hideStore()
  {
    // onAdEnd clears canBuyItem, addUsePending and addUseLocked together once these tweens end.
    disposeActionQueue(bannerActions);
    Timeline.createSequence().beginParallel().push(Tween.to(iconMusic, 4, 0.41F).target(1.0F, 0.68F).ease(Back.IN))
      .push(Tween.to(dealBoardHeading, 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN))
      .push(Tween.to(addGems, 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
      .push(Tween.to(storeCloseButton, 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN)).setCallback(onAdEnd).setCallbackTriggers(TweenCallback.COMPLETE)
      .end().start(bannerActions);
  }

// Game screen: builds the store panel sprites for the selected booster, lays them out,
// runs the board intro tween and prepares the dimming overlay texture.

    /**
     * Static, so every GameScreen shares it. It is true from playIntro until animationListener
     * runs.
     */
    private static boolean animating;
    private Sprite board;
    private float[][] gridPosC;

    // Clears the animating flag once the intro tween reports back
    private static TweenCallback animationListener = new TweenCallback() {
        @Override
        public void onEvent(int i, BaseTween<?> action) {
            animating = false;
        }
    };
    private float[] addGemsPosition;
    private float[][] dealBarPositions;
    private float[][] gridPosD;
    private Sprite iconMusic;
    private Sprite dealBoardHeading;
    private Sprite[] dealSprites;
    private Sprite[] dealBars;
    private Sprite[] buyIcons;
    private Sprite[] gemSprites;
    private int[] cellCounts;
    private int[] cellStates;
    private float[] cellRadii;
    private Pixmap pixmap;

    /**
     * Sets the flag before starting the sequence, because only animationListener clears it once
     * the sequence completes.
     */
    private void playIntro() {
        animating = true;
        board.setPosition(this.boosterIconPositions[this.activeSlot][0], this.boosterIconPositions[this.activeSlot][1]);
        board.setAlpha(0.7f);
        board.setScale(1.0f);
        // Runs before the new sequence is attached to counterActions, so it only sees what an
        // earlier call left there.
        disposeActionQueue(this.counterActions);
        Timeline.createSequence().beginParallel().push(Tween.to(this.board, 4, 1.4f).target(1.1f, 1.1f).ease(Quint.OUT)).push(Tween.to(this.board, 8, 1.4f).target(1.0f).ease(Quint.OUT)).setCallback(animationListener).setCallbackTriggers(TweenCallback.COMPLETE).end().start(this.counterActions);
    }

    /**
     * Hands each sprite the coordinate pair computeLayout stored for it, so it must be called
     * after computeLayout. The loop assumes all four sprite arrays and all four position arrays
     * hold three filled entries.
     */
    private void applyPositions() {
        this.iconMusic.setPosition(this.cellPosB[0], this.cellPosB[1]);
        this.dealBoardHeading.setPosition(this.cellPosC[0], this.cellPosC[1]);
        this.addGems.setPosition(this.addGemsPosition[0], this.addGemsPosition[1]);
        this.storeCloseButton.setPosition(this.cellRadii[0], this.cellRadii[1]);
        // The store always shows exactly three deal rows. This fixed count must match the array
        // sizes and the three entries loadWidgets fills.
        for (int i = 0; i < 3; i++) {
            this.dealBars[i].setPosition(this.dealBarPositions[i][0], this.dealBarPositions[i][1]);
            this.dealSprites[i].setPosition(this.dealPositions[i][0], this.dealPositions[i][1]);
            this.gemSprites[i].setPosition(this.gridPosC[i][0], this.gridPosC[i][1]);
            this.buyIcons[i].setPosition(this.gridPosD[i][0], this.gridPosD[i][1]);
        }
    }

    /**
     * Frame sprites are created on first use only. Gem sprites, buy icons, counts and prices are
     * rebuilt for the booster in boosterTypes[activeSlot] on every call.
     */
    private void loadWidgets() {
        // Only iconMusic is tested, so the frame sprites are built once, all together, and are
        // reused when the booster changes. The dealBars and dealSprites arrays must already be
        // allocated.
        if (this.iconMusic == null) {
            this.iconMusic = new Sprite(game.uiAtlas.findRegion("storeboard"));
            this.dealBoardHeading = new Sprite(game.uiAtlas.findRegion("dealboardheading"));
            this.storeCloseButton = new Sprite(game.uiAtlas.findRegion("close"));
            this.dealBars[0] = new Sprite(game.uiAtlas.findRegion("dealbar"));
            this.dealBars[1] = new Sprite(game.uiAtlas.findRegion("dealbar"));
            this.dealBars[2] = new Sprite(game.uiAtlas.findRegion("dealbar"));
            this.addGems = new Sprite(game.uiAtlas.findRegion("addgems"));
            this.dealSprites[0] = new Sprite(game.uiAtlas.findRegion("storeclaim"));
            this.dealSprites[1] = new Sprite(game.uiAtlas.findRegion("storeclaim"));
            this.dealSprites[2] = new Sprite(game.uiAtlas.findRegion("storeclaim"));
        }
        // The branches are tried in order and the first match returns. A null entry in
        // boosterTypes throws here. If no constant matches, gemSprites, buyIcons, cellStates and
        // cellCounts keep their earlier contents.
        if (this.boosterTypes[this.activeSlot].equals(game.TIME_BOOSTER)) {
            this.gemSprites[0] = new Sprite(new TextureRegion(game.iconAtlas.findRegion("timebig")));
            this.gemSprites[1] = new Sprite(new TextureRegion(game.iconAtlas.findRegion("timebig")));
            this.gemSprites[2] = new Sprite(new TextureRegion(game.iconAtlas.findRegion("timebig")));
            this.buyIcons[0] = new Sprite(game.uiAtlas.findRegion("plus100"));
            this.buyIcons[1] = new Sprite(game.uiAtlas.findRegion("plus130"));
            this.buyIcons[2] = new Sprite(game.uiAtlas.findRegion("plus200"));
            // cellStates receives the counts and cellCounts the prices, despite the names. Both
            // arrays, and timePrices, must be at least as long as timeCounts.
            for (int i = 0; i < game.timeCounts.length; i++) {
                this.cellStates[i] = game.timeCounts[i];
                this.cellCounts[i] = game.timePrices[i];
            }
            return;
        }
        if (this.boosterTypes[this.activeSlot].equals(game.MOVE_BOOSTER)) {
            this.gemSprites[0] = new Sprite(new TextureRegion(game.iconAtlas.findRegion("movebig")));
            this.gemSprites[1] = new Sprite(new TextureRegion(game.iconAtlas.findRegion("movebig")));
            this.gemSprites[2] = new Sprite(new TextureRegion(game.iconAtlas.findRegion("movebig")));
            this.buyIcons[0] = new Sprite(game.uiAtlas.findRegion("plus10"));
            this.buyIcons[1] = new Sprite(game.uiAtlas.findRegion("plus25"));
            this.buyIcons[2] = new Sprite(game.uiAtlas.findRegion("plus50"));
            for (int i = 0; i < game.moveCounts.length; i++) {
                this.cellStates[i] = game.moveCounts[i];
                this.cellCounts[i] = game.movePrices[i];
            }
            return;
        }
        // Hammer, arrow and wand take their counts from boosterCounts rows 1, 2 and 3, and their
        // labels from the plus1 to plus3 icons.
        if (this.boosterTypes[this.activeSlot].equals(game.HAMMER_BOOSTER)) {
            this.gemSprites[0] = new Sprite(new TextureRegion(game.iconAtlas.findRegion("hammerbig")));
            this.gemSprites[1] = new Sprite(new TextureRegion(game.iconAtlas.findRegion("hammerbig")));
            this.gemSprites[2] = new Sprite(new TextureRegion(game.iconAtlas.findRegion("hammerbig")));
            this.buyIcons[0] = new Sprite(game.uiAtlas.findRegion("plus1"));
            this.buyIcons[1] = new Sprite(game.uiAtlas.findRegion("plus2"));
            this.buyIcons[2] = new Sprite(game.uiAtlas.findRegion("plus3"));
            for (int i = 0; i < game.boosterCounts[1].length; i++) {
                this.cellStates[i] = game.boosterCounts[1][i];
                this.cellCounts[i] = game.hammerPrices[i];
            }
            return;
        }
        if (this.boosterTypes[this.activeSlot].equals(game.ARROW_BOOSTER)) {
            this.gemSprites[0] = new Sprite(new TextureRegion(game.iconAtlas.findRegion("doubleheadarrowbig")));
            this.gemSprites[1] = new Sprite(new TextureRegion(game.iconAtlas.findRegion("doubleheadarrowbig")));
            this.gemSprites[2] = new Sprite(new TextureRegion(game.iconAtlas.findRegion("doubleheadarrowbig")));
            this.buyIcons[0] = new Sprite(game.uiAtlas.findRegion("plus1"));
            this.buyIcons[1] = new Sprite(game.uiAtlas.findRegion("plus2"));
            this.buyIcons[2] = new Sprite(game.uiAtlas.findRegion("plus3"));
            for (int i = 0; i < game.boosterCounts[2].length; i++) {
                this.cellStates[i] = game.boosterCounts[2][i];
                this.cellCounts[i] = game.arrowPrices[i];
            }
            return;
        }
        if (this.boosterTypes[this.activeSlot].equals(game.WAND_BOOSTER)) {
            this.gemSprites[0] = new Sprite(new TextureRegion(game.iconAtlas.findRegion("magicwandbig")));
            this.gemSprites[1] = new Sprite(new TextureRegion(game.iconAtlas.findRegion("magicwandbig")));
            this.gemSprites[2] = new Sprite(new TextureRegion(game.iconAtlas.findRegion("magicwandbig")));
            this.buyIcons[0] = new Sprite(game.uiAtlas.findRegion("plus1"));
            this.buyIcons[1] = new Sprite(game.uiAtlas.findRegion("plus2"));
            this.buyIcons[2] = new Sprite(game.uiAtlas.findRegion("plus3"));
            for (int i = 0; i < game.boosterCounts[3].length; i++) {
                this.cellStates[i] = game.boosterCounts[3][i];
                this.cellCounts[i] = game.wandPrices[i];
            }
            return;
        }
        if (this.boosterTypes[this.activeSlot].equals(game.STOP_SPAWN_BOOSTER)) {
            this.gemSprites[0] = new Sprite(new TextureRegion(game.iconAtlas.findRegion("stopspawnbig")));
            this.gemSprites[1] = new Sprite(new TextureRegion(game.iconAtlas.findRegion("stopspawnbig")));
            this.gemSprites[2] = new Sprite(new TextureRegion(game.iconAtlas.findRegion("stopspawnbig")));
            this.buyIcons[0] = new Sprite(game.uiAtlas.findRegion("plus1"));
            this.buyIcons[1] = new Sprite(game.uiAtlas.findRegion("plus2"));
            this.buyIcons[2] = new Sprite(game.uiAtlas.findRegion("plus3"));
            for (int i = 0; i < game.boosterCounts[3].length; i++) {
                this.cellStates[i] = game.boosterCounts[4][i];
                this.cellCounts[i] = game.stopPrices[i];
            }
            return;
        }
        if (this.boosterTypes[this.activeSlot].equals(game.DESTROY_BOOSTER)) {
            this.gemSprites[0] = new Sprite(new TextureRegion(game.iconAtlas.findRegion("destroy50percbig")));
            this.gemSprites[1] = new Sprite(new TextureRegion(game.iconAtlas.findRegion("destroy50percbig")));
            this.gemSprites[2] = new Sprite(new TextureRegion(game.iconAtlas.findRegion("destroy50percbig")));
            this.buyIcons[0] = new Sprite(game.uiAtlas.findRegion("plus1"));
            this.buyIcons[1] = new Sprite(game.uiAtlas.findRegion("plus2"));
            this.buyIcons[2] = new Sprite(game.uiAtlas.findRegion("plus3"));
            for (int i = 0; i < game.boosterCounts[3].length; i++) {
                this.cellStates[i] = game.boosterCounts[5][i];
                this.cellCounts[i] = game.stopPrices[i];
            }
        }
    }

    /**
     * Reads sizes from iconMusic, dealBars, dealSprites, gemSprites and buyIcons, so loadWidgets
     * must have run first. Every vertical offset from iconMusic.getHeight() is scaled by 0.7142f.
     */
    private void computeLayout() {
        this.cellPosB[0] = this.viewport.position.x - (this.iconMusic.getWidth() / 2.0f);
        // With center.y 640 and iconMusic.getHeight() 700, this gives 640 - 350 * 0.7142 ≈ 390.0, minus
        // 270 ≈ 120.0.
        this.cellPosB[1] = (this.viewport.position.y - ((this.iconMusic.getHeight() / 2.0f) * 0.7142f)) - 270.0f;
        // Same expression without the 270 offset. The heading, addGems, the close button and the
        // first bar are placed from this value, not from cellPosB[1].
        float yPos = this.viewport.position.y - ((this.iconMusic.getHeight() / 2.0f) * 0.7142f);
        this.cellPosC[0] = this.viewport.position.x - (this.dealBoardHeading.getWidth() / 2.0f);
        this.cellPosC[1] = ((this.iconMusic.getHeight() * 0.7142f) + yPos) - ((this.dealBoardHeading.getHeight() * 0.7142f) / 2.0f) - 50.0f;
        this.addGemsPosition[0] = this.viewport.position.x - (this.addGems.getWidth() / 2.0f);
        this.addGemsPosition[1] = (this.addGems.getHeight() / 2.0f) + yPos;
        this.cellRadii[0] = this.cellPosB[0] + this.iconMusic.getWidth() - this.storeCloseButton.getRegionWidth() / 2 - 20.0f;
        this.cellRadii[1] = ((this.iconMusic.getHeight() * 0.7142f) + yPos) - ((this.storeCloseButton.getHeight() * 0.7142f) / 2.0f);
        this.cellRadii[1] = this.cellRadii[1] - 60.0f;
        int i = 0;
        while (i < 3) {
            // Every row takes its x from dealBars[0], so all three bars share one column.
            this.dealBarPositions[i][0] = this.viewport.position.x - (this.dealBars[0].getWidth() / 2.0f);
            // The first bar sits 360 below yPos + iconMusic.getHeight() * 0.7142f. Each later bar sits 72
            // plus its own getHeight() below the one before. With getHeight() 80 and a first row at 500, rows land
            // at 500, 348 and 196.
            if (i == 0) {
                this.dealBarPositions[i][1] = (this.iconMusic.getHeight() * 0.7142f) + yPos;
                this.dealBarPositions[i][1] = this.dealBarPositions[i][1] - 360.0f;
            } else {
                this.dealBarPositions[i][1] = this.dealBarPositions[i - 1][1] - 72.0f;
                this.dealBarPositions[i][1] = this.dealBarPositions[i][1] - this.dealBars[i].getHeight();
            }
            // The claim sprite is aligned to the bar's right end, pulled in by 15, and centred
            // vertically on the bar.
            this.dealPositions[i][0] = (this.dealBarPositions[i][0] + this.dealBars[i].getWidth()) - this.dealSprites[i].getWidth();
            this.dealPositions[i][0] = this.dealPositions[i][0] - 15.0f;
            this.dealPositions[i][1] = this.dealBarPositions[i][1] + (this.dealBars[i].getHeight() / 2.0f);
            this.dealPositions[i][1] = this.dealPositions[i][1] - (this.dealSprites[i].getHeight() / 2.0f);
            this.gridPosC[i][0] = this.dealBarPositions[i][0] + (this.gemSprites[i].getWidth() / 10.0f);
            this.gridPosC[i][1] = this.dealBarPositions[i][1] + (this.dealBars[i].getHeight() / 2.0f);
            this.gridPosC[i][1] = this.gridPosC[i][1] - (this.gemSprites[i].getHeight() / 2.0f);
            // The time booster uses a smaller gap (1/6 instead of 1/4 of the buy icon's getWidth())
            // between the gem sprite and its buy icon.
            int divider = 4;
            if (this.boosterTypes[this.activeSlot].equals(game.TIME_BOOSTER)) {
                divider = 6;
            }
            this.gridPosD[i][0] = this.gridPosC[i][0] + this.gemSprites[i].getWidth() + (this.buyIcons[i].getWidth() / divider);
            this.gridPosD[i][1] = this.dealBarPositions[i][1] + (this.dealBars[i].getHeight() * 0.7f);
            i++;
        }
    }

    private void initialize() {
        loadLevelImages();
        initCounterIcon();
        initBoosterIcons();
        // A locked level shows timesLeftBanner, any other level movesLeftBanner.
        this.remainingBanner = this.levelData.isTimed(this.levelIndex) ? game.timesLeftBanner : game.movesLeftBanner;
        movesIcon = movesCounterBg = remainingBanner;
        // 1x1 translucent dark gray texture
        this.pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        // 0.129 of 255 is about 33 per channel, and alpha 0.7 is about 179.
        this.pixmap.setColor(0.129f, 0.129f, 0.129f, 0.7f);
        this.pixmap.fill();
        // With disposePixmap false the pixmap stays owned by this screen and must be disposed
        // separately. With managed true the texture is rebuilt from it after a GL context loss, so
        // the pixmap has to stay alive as long as the texture.
        this.backgroundTexture = new Texture(new PixmapTextureData(this.pixmap, Pixmap.Format.RGBA8888, false, false, true));
        itemBackground = backgroundTexture;
        // The texture is a single texel stretched over the area, so Nearest keeps the colour
        // uniform with no filtering at the edges.
        this.backgroundTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
    }

    /**
     * Static, so the value is shared by every GameScreen instance. showPauseMenu always clears it.
     */
    private static boolean flagMoveMade;

    public Sprite overlay;

    private TweenManager hudTweens = new TweenManager();
    private TweenManager boardTweens = new TweenManager();
    private TweenManager boosterTweens = new TweenManager();
    private TweenManager popupTweens = new TweenManager();
    private TweenManager scoreTweens = new TweenManager();
    private TweenManager effectTweens = new TweenManager();
    private TweenManager levelTweens = new TweenManager();

    private Sprite[] boosterIcons, boosterLock, ballSprites, lockBases;
    private boolean[] boosterFlags;

    private TextureAtlas fontTitle;

    private boolean sound;

    private int[] ballCounts,ballLimits;

    private String[] boosterExhaustedMessages, boosterSoundIds, boosterTypes, boosterHints;


    private int livesLeft, coinsEarned, gemsEarned, menuY, comboStep, chainStep, bonusStep, helpTargetY;
    private int ballCountA, ballCountB, ballCountC, ballCountD, ballCountE, ballCountF, ballCountG, ballCountH, ballCountI, ballCountJ;
    private int playX, playY, boosterSpacing, boosterOffsetX, hudPadding;


    private Sprite exitButton, addEffectSprite, addEffectGlow, iconInvite, anchorSprite, imageCombo, imageChain;
    private Sprite gameOverPanel, gameOverRetry,gameOverMenu;


    // Builds the icon, counter and label for every booster the level enables.
    private void initBoosterIcons() {

        addEffectSprite = new Sprite(new TextureRegion(game.atlas.findRegion("magicstars")));

        addEffectGlow = new Sprite(new TextureRegion(game.atlas.findRegion("movestimesflash")));
        // drawBoardLayer shows the add-time / add-move effect as its overlay.
        overlayShade = addEffectGlow;
        overlayTop = addEffectSprite;
        overlayTweens = addFxActions;

        if (game.isLandscape) {

            iconInvite = new Sprite(new Texture(Gdx.files.internal("data/specialpoweroveraspect2.png")));
        } else {

            iconInvite = new Sprite(new Texture(Gdx.files.internal("data/specialpowerover.png")));
        }


        // boosterCount is only ever incremented here, so it must be zero on entry. A second call
        // would double every array size below.
        for (int i = 0; i < levelData.getEnabledItems(levelIndex).length; i++) {

            if (levelData.getEnabledItems(levelIndex)[i]) {

                boosterCount++;
            }
        }

        boosterIcons = new Sprite[boosterCount];


        ballSprites = new Sprite[boosterCount];


        boosterIconPositions = new float[boosterCount][2];

        ballCounts = new int[boosterCount];

        ballLimits = new int[boosterCount];

        boosterSoundIds = new String[boosterCount];

        boosterTypes = new String[boosterCount];


        boosterHints = new String[boosterCount];


        boosterLock = new Sprite[boosterCount];

        boosterFlags = new boolean[boosterCount];

        lockBases = new Sprite[boosterCount];

        boosterExhaustedMessages = new String[boosterCount];
        // drawGoals shows these as the goal icons: owned count, uses left, lock once none are left.
        goalIcons = boosterIcons;
        // useSelectedItem's names for the same slots.
        itemKeys = boosterTypes;
        itemIcons = ballSprites;
        itemDescriptions = boosterHints;
        itemCounts = ballCounts;
        itemRemaining = ballLimits;
        goalTotals = ballCounts;
        goalRemaining = ballLimits;
        goalDoneMarks = lockBases;
        goalTickShown = boosterFlags;
        useBoosterButtons = ballSprites;


        board = new Sprite(new TextureRegion(game.atlas.findRegion("iconbasesuccessflash")));


        // count is the dense slot index and i is the item id. A level enabling only items 2 and 4
        // fills slots 0 and 1.
        int count = 0;

        for (int i = 0; i < levelData.getEnabledItems(levelIndex).length; i++) {

            if (levelData.getEnabledItems(levelIndex)[i]) {

                if (i == 0) {

                    // Item 0 is the level's limit counter. Timed levels read getLimits()[0] and
                    // the others read getLimits()[1]. Both use limitSoundId, and neither sets a
                    // hint, so boosterHints stays null for this slot.
                    if (levelData.isTimed(levelIndex)) {
                        //Time

                        ballLimits[count] = levelData.getLimits(levelIndex)[0];

                        boosterIcons[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconbasetime")));


                        ballSprites[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconbasetime")));

                        boosterTypes[count] = game.timeKey;


                        ballCounts[count] = preferences.getInteger(game.timeKey);

                        boosterSoundIds[count] = game.limitSoundId;

                        // Only limits above 1 take the plural. A limit of 1, 0 or a negative
                        // number reads "second".
                        if(ballLimits[count]>1)
                        {
                            boosterExhaustedMessages[count] = "You have exhausted " + ballLimits[count] + " seconds";
                        }
                        else
                        {

                            boosterExhaustedMessages[count] = "You have exhausted " + ballLimits[count] + " second";
                        }

                    } else {

                        ballLimits[count] = levelData.getLimits(levelIndex)[1];



                        boosterIcons[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconbasemove")));


                        ballSprites[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconbasemove")));

                        boosterTypes[count] = game.movesKey;

                        ballCounts[count] = preferences.getInteger(game.movesKey);


                        boosterSoundIds[count] = game.limitSoundId;


                        // This label is always plural, so a limit of 1 reads "1 moves".
                        boosterExhaustedMessages[count] = "You have exhausted " + ballLimits[count] + " moves";
                    }


                    // Resting x positions are stored in reverse slot order, so slot 0 lands in the
                    // last entry and sits rightmost. All slots use boosterIcons[0].getRegionWidth() as the
                    // step. With screenWidth 1080, getRegionWidth() 120, spacing 20 and offsetX 30, slot 0
                    // gives 930 and slot 1 gives 790.
                    boosterIconPositions[boosterCount - 1 - count][0] = game.screenWidth - boosterIcons[0].getRegionWidth() * (count + 1) - boosterSpacing * (count) - boosterOffsetX;

                    boosterIconPositions[boosterCount - 1 - count][1] = 0;

                    // Start x lies past the right edge, one getRegionWidth() plus spacing further per slot.
                    // With screenWidth 1080, spacing 20 and getRegionWidth() 120, slot 0 starts at 1100 and
                    // slot 1 at 1240.
                    boosterIcons[count].setPosition(game.screenWidth + boosterSpacing + (boosterIcons[count].getRegionWidth() + boosterSpacing) * (count), 0);



                    boosterLock[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconlock")));

                    lockBases[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconbaselocktransparent")));


                } else if (i == 1) {


                    ballLimits[count] = levelData.getBoosterLimits(levelIndex)[i];


                    boosterIcons[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconbasehammer")));

                    ballSprites[count] = new Sprite(new TextureRegion(game.atlas.findRegion("hammerbig")));

                    boosterTypes[count] = game.hammerKey;

                    boosterHints[count] = hammerHint;


                    ballCounts[count] = preferences.getInteger(game.hammerKey);

                    boosterSoundIds[count] = game.hammerSoundId;


                    boosterIconPositions[boosterCount - 1 - count][0] = game.screenWidth - boosterIcons[0].getRegionWidth() * (count + 1) - boosterSpacing * (count) - boosterOffsetX;

                    boosterIconPositions[boosterCount - 1 - count][1] = 0;


                    boosterIcons[count].setPosition(game.screenWidth + boosterSpacing + (boosterIcons[count].getRegionWidth() + boosterSpacing) * (count), 0);


                    boosterLock[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconlock")));

                    lockBases[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconbaselocktransparent")));


                    boosterExhaustedMessages[count] = "You have exhausted " + ballLimits[count] + " hammers";
                    
                    // A limit of 1 or below takes the singular label.
                    if(ballLimits[count]>1)
                        boosterExhaustedMessages[count] = "You have exhausted " + ballLimits[count] + " hammers";
                    else
                    {
                        boosterExhaustedMessages[count] = "You have exhausted " + ballLimits[count] + " hammer";
                    }

                } else if (i == 2) {

                    ballLimits[count] = levelData.getBoosterLimits(levelIndex)[i];


                    boosterIcons[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconbasedoubleheadarrow")));


                    ballSprites[count] = new Sprite(new TextureRegion(game.atlas.findRegion("doubleheadarrowbig")));

                    boosterTypes[count] = game.arrowKey;

                    boosterHints[count] = arrowHint;

                    ballCounts[count] = preferences.getInteger(game.arrowKey);

                    boosterSoundIds[count] = game.arrowSoundId;



                    boosterIconPositions[boosterCount - 1 - count][0] = game.screenWidth - boosterIcons[0].getRegionWidth() * (count + 1) - boosterSpacing * (count) - boosterOffsetX;

                    boosterIconPositions[boosterCount - 1 - count][1] = 0;


                    boosterIcons[count].setPosition(game.screenWidth + boosterSpacing + (boosterIcons[count].getRegionWidth() + boosterSpacing) * (count), 0);



                    boosterLock[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconlock")));

                    lockBases[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconbaselocktransparent")));



                    if(ballLimits[count]>1)
                    {
                        boosterExhaustedMessages[count] = "You have exhausted " + ballLimits[count] +  " arrows";
                    }
                    else
                    {
                        boosterExhaustedMessages[count] = "You have exhausted " + ballLimits[count] + " arrow";
                    }


                } else if (i == 3) {

                    ballLimits[count] = levelData.getBoosterLimits(levelIndex)[i];


                    boosterIcons[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconbasemagicwand")));

                    ballSprites[count] = new Sprite(new TextureRegion(game.atlas.findRegion("magicwandbig")));

                    boosterTypes[count] = game.wandKey;

                    boosterHints[count] = wandHint;


                    ballCounts[count] = preferences.getInteger(game.wandKey);


                    boosterSoundIds[count] = game.wandSoundId;


                    boosterIconPositions[boosterCount - 1 - count][0] = game.screenWidth - (boosterIcons[0].getRegionWidth() * (count + 1)) - boosterSpacing * (count) - boosterOffsetX;

                    boosterIconPositions[boosterCount - 1 - count][1] = 0;

                    boosterIcons[count].setPosition(game.screenWidth + boosterSpacing + (boosterIcons[count].getRegionWidth() + boosterSpacing) * (count), 0);



                    boosterLock[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconlock")));

                    lockBases[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconbaselocktransparent")));


                    boosterExhaustedMessages[count] = "You have exhausted " + ballLimits[count] + " magic wands";
                    
                    if(ballLimits[count]>1)
                    {
                        boosterExhaustedMessages[count] = "You have exhausted " + ballLimits[count] + " magic wands";
                    }
                    else
                    {
                        
                        boosterExhaustedMessages[count] = "You have exhausted " + ballLimits[count] + " magic wand";
                    }

                } else if (i == 4) {


                    ballLimits[count] = levelData.getBoosterLimits(levelIndex)[i];


                    boosterIcons[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconbasestopspawn")));

                    ballSprites[count] = new Sprite(new TextureRegion(game.atlas.findRegion("stopspawnbig")));

                    boosterTypes[count] = game.stopSpawnKey;

                    boosterHints[count] = spawnStopHint;


                    ballCounts[count] = preferences.getInteger(game.stopSpawnKey);


                    boosterSoundIds[count] = game.stopSpawnSoundId;


                    boosterIconPositions[boosterCount - 1 - count][0] = game.screenWidth - boosterIcons[0].getRegionWidth() * (count + 1) - boosterSpacing * (count) - boosterOffsetX;


                    boosterIconPositions[boosterCount - 1 - count][1] = 0;

                    boosterIcons[count].setPosition(game.screenWidth + boosterSpacing + (boosterIcons[count].getRegionWidth() + boosterSpacing) * (count), 0);



                    boosterLock[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconlock")));

                    lockBases[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconbaselocktransparent")));


                    boosterExhaustedMessages[count] = "You have exhausted " + ballLimits[count] + " Stop-Spawn";
                    
                    if(ballLimits[count]>1)
                    {
                        boosterExhaustedMessages[count] = "You have exhausted " + ballLimits[count] + " Stop-Spawns";
                    }
                    else
                    {
                        
                        
                         boosterExhaustedMessages[count] = "You have exhausted " + ballLimits[count] + " Stop-Spawn";
                        
                    }

                } else if (i == 5) {

                    ballLimits[count] = levelData.getBoosterLimits(levelIndex)[i];


                    boosterIcons[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconbasedestroy50perc")));

                    
                    ballSprites[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconbasedestroy50perc")));

                    boosterTypes[count] = game.destroyKey;

                    boosterHints[count] = destroyHint;

                    ballCounts[count] = preferences.getInteger(game.destroyKey);

                    boosterSoundIds[count] = game.destroySoundId;



                    boosterIconPositions[boosterCount - 1 - count][0] = game.screenWidth - boosterIcons[0].getRegionWidth() * (count + 1) - boosterSpacing * (count) - boosterOffsetX;

                    boosterIconPositions[boosterCount - 1 - count][1] = 0;


                    boosterIcons[count].setPosition(game.screenWidth + boosterSpacing + (boosterIcons[count].getRegionWidth() + boosterSpacing) * (count), 0);



                    boosterLock[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconlock")));

                    lockBases[count] = new Sprite(new TextureRegion(game.atlas.findRegion("iconbaselocktransparent")));

                    boosterExhaustedMessages[count] = "You have exhausted " + ballLimits[count] + " destroy";
                    
                    if(ballLimits[count]>1)
                    {
                        boosterExhaustedMessages[count] = "You have exhausted " + ballLimits[count] + " destroys";
                    }
                    else
                    {
                        
                        boosterExhaustedMessages[count] = "You have exhausted " + ballLimits[count] + " destroy";
                        
                    }

                } else {
                    continue;
                }
               
                count++;
            }
        }
    }

    /**
     * Must run before layoutHud, which reads anchorSprite.getRegionWidth().
     */
    private void initCounterIcon() {

        if (levelData.isTimed(levelIndex)) {

            //time

            anchorSprite = new Sprite(new TextureRegion(game.atlas.findRegion("time")));
        } else {
            //Steps

            anchorSprite = new Sprite(new TextureRegion(game.atlas.findRegion("moves")));
        }
        movesPanel = anchorSprite;
    }

    private void loadLevelImages() {

        // The textures of the level loaded before (next, replay) are freed first.
        if (imageCombo != null) {
            imageCombo.getTexture().dispose();
            imageChain.getTexture().dispose();
        }
        // Levels are numbered from 1 on disk, so levelIndex 0 loads "data/1.png". imageCombo and
        // imageChain each load the same file separately.
        imageCombo = new Sprite(new Texture(Gdx.files.internal(new StringBuilder().append("data/").append(levelIndex + 1).append(".png").toString())));

        imageChain = new Sprite(new Texture(Gdx.files.internal(new StringBuilder().append("data/").append(levelIndex + 1).append(".png").toString())));

        // Both copies get the same Linear pair so they render alike.
        imageCombo.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        imageChain.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    // Positions of the top panel, the three star slots and the HUD counters.
    private void layoutHud() {

        // Needs imageCombo, anchorSprite and board set, and cellPositions and hintOffsets
        // allocated, before it runs. The int expressions truncate, so an odd screenWidth or
        // topPanel.getRegionWidth() loses half a unit.
        livesLeft = game.screenWidth / 2 - game.topPanel.getRegionWidth() / 2;

        coinsEarned = game.screenHeight - hudPadding - game.topPanel.getRegionHeight();

        
        // The star row is centred on (topPanel.getRegionWidth() + imageCombo.getRegionWidth()) / 2 past the panel's left
        // edge. The outer stars sit one stars[0].getRegionWidth() plus hudPadding either side of the middle
        // one.
        cellPositions[0][0] = game.screenWidth / 2 - game.topPanel.getRegionWidth() / 2 + ( game.topPanel.getRegionWidth() +imageCombo.getRegionWidth() )/2 - game.stars[0].getRegionWidth()/2  - hudPadding  - game.stars[0].getRegionWidth();
        // The side stars drop 2.25 * hudPadding and the middle one only 1.5 * hudPadding. With
        // hudPadding 20, the middle star sits 15 higher.
        cellPositions[0][1] = game.screenHeight - hudPadding - game.topPanel.getRegionHeight() - game.stars[0].getRegionHeight() - 2.25f*hudPadding;
        
        cellPositions[1][0] = game.screenWidth / 2 - game.topPanel.getRegionWidth() / 2 + ( game.topPanel.getRegionWidth() +imageCombo.getRegionWidth() )/2 - game.stars[0].getRegionWidth()/2 ;
        cellPositions[1][1] = game.screenHeight - hudPadding - game.topPanel.getRegionHeight() - game.stars[0].getRegionHeight() -1.5f*hudPadding;
        
        
        cellPositions[2][0]= game.screenWidth / 2 - game.topPanel.getRegionWidth() / 2 + ( game.topPanel.getRegionWidth() +imageCombo.getRegionWidth() )/2 + game.stars[0].getRegionWidth()/2  + hudPadding;
        cellPositions[2][1] = game.screenHeight - hudPadding - game.topPanel.getRegionHeight() - game.stars[0].getRegionHeight() - 2.25f*hudPadding;
        
        
        


        ballCountA = game.screenWidth / 2 - game.topPanel.getRegionWidth() / 2 + game.topPanel.getRegionWidth();

        ballCountB = game.screenHeight - hudPadding - game.topPanel.getRegionHeight();

        
        ballCountC = game.screenWidth - anchorSprite.getRegionWidth() - hudPadding;

        // ballCountD and ballCountF share one y, and ballCountC and ballCountE share one x. Keep
        // them equal if either changes.
        ballCountD = (int) (boardView.getTopY() + 30.0f + hudPadding);

        ballCountE = game.screenWidth - anchorSprite.getRegionWidth() - hudPadding;

        ballCountF = (int) (boardView.getTopY() + 30.0f + hudPadding);
        
        
        
        // Centres within the part of topBar past x 81. With topBar.getRegionWidth() 481 this gives 200 + 81 =
        // 281.
        ballCountG =  (imageCombo.getRegionWidth() - 81 )/2 + 81;

        ballCountH =game.screenHeight - hudPadding - imageCombo.getRegionHeight()/2;
        
        
        ballCountI =  game.screenWidth - hudPadding - anchorSprite.getRegionWidth()/2 + 10 + 17;

        // 40 above ballCountD.
        ballCountJ = (int) (boardView.getTopY() + 30.0f + hudPadding  + 40.0f);

        
        hintOffsets[0] = 45;
        hintOffsets[1] = 0;
        scoreTextY = ballCountH;
        movesTextY = ballCountJ;
    }

    private void loadPauseMenu() {
        // The pack and its four entries load only once. layoutPauseButtons comes after, because it
        // reads exitButton.getWidth() and gameOverMenu.getWidth().
        if (fontTitle == null) {
            fontTitle = new TextureAtlas("data/gamescreenpause.pack");
            gameOverPanel = new Sprite(fontTitle.findRegion("resume"));
            gameOverRetry = new Sprite(fontTitle.findRegion("setting"));
            gameOverMenu = new Sprite(fontTitle.findRegion("help"));
            exitButton = new Sprite(fontTitle.findRegion("exit"));
            layoutPauseButtons();
        }
    }

    private void layoutPauseButtons() {

        gemsEarned = 26;
        menuY =1687;

        // exitButton mirrors gameOverPanel about the screen centre: each sits 26 in from its side.
        // With screenWidth 1080 and getWidth() 200, comboStep is 854.
        comboStep = (int) (game.screenWidth - gemsEarned - exitButton.getWidth());

        chainStep= 1687;
        
        playX = 307;
        playY=1505;

        // gameOverMenu likewise mirrors gameOverRetry, each sitting 307 in from its side.
        bonusStep = (int) (game.screenWidth - playX - gameOverMenu.getWidth());

        helpTargetY = 1505;

    }

    private void showPauseMenu() {

        flagMoveMade = false;

        // Each button starts at y = screenHeight with its final x, so the tweens below move it
        // only vertically.
        gameOverPanel.setPosition(gemsEarned, game.screenHeight);

        gameOverRetry.setPosition(playX, game.screenHeight);


        gameOverMenu.setPosition(bonusStep, game.screenHeight);

        exitButton.setPosition(comboStep, game.screenHeight);

        // All four move to their resting y over 0.5 seconds and run through enterTimeline.
        Timeline.createSequence().beginParallel().push(Tween.to(gameOverPanel, 3, 0.5f).target((float) gemsEarned, (float) menuY).ease(Back.OUT))
                .push(Tween.to(gameOverRetry, 3, 0.5f).target((float) playX, (float) playY).ease(Back.OUT))
                .push(Tween.to(gameOverMenu, 3, 0.5f).target((float) bonusStep, (float) helpTargetY).ease(Back.OUT))
                .push(Tween.to(exitButton, 3, 0.5f).target((float) comboStep, (float) chainStep).ease(Back.OUT)).end().start(enterTimeline);
    }

    /**
     * Reverses showPauseMenu with the same x values and sends each button back to screenHeight.
     * onMoveEnd is attached to the finished timeline.
     */
    private void hidePauseMenu() {

        Timeline.createSequence().beginParallel().push(Tween.to(gameOverPanel, 3, 0.5f).target((float) gemsEarned, (float) game.screenHeight).ease(Back.IN))
                .push(Tween.to(gameOverRetry, 3, 0.5f).target((float) playX, (float) game.screenHeight).ease(Back.IN))
                .push(Tween.to(gameOverMenu, 3, 0.5f).target((float) bonusStep, (float) game.screenHeight).ease(Back.IN))
                .push(Tween.to(exitButton, 3, 0.5f).target((float) comboStep, (float) game.screenHeight).ease(Back.IN)).end().setCallback(onMoveEnd).setCallbackTriggers(TweenCallback.COMPLETE).start(enterTimeline);
    }


	public Sprite sprite;
	private TextureAtlas helpAtlas;

	private Sprite buttonPlay, buttonSound, buttonPause, buttonMusic;
	private Sprite buttonHelp, buttonShop, buttonGem, buttonInvite;
	private Sprite imageCoin, imageGem, footerIcon, twinkleSprite, centerIcon;
	private Sprite fruitIconA, fruitIconB, fruitIconC, fruitIconD, fruitIconE;
	private Sprite arrowIcon, bubbleSprite, helpVideoButton;
	private float leftArrowX, leftArrowY, musicLabelX, musicToggleY, markerX, markerY;
	private float popupX, comboMultiplier;
	private boolean musicOn, soundOn, notificationOn;
	private boolean autoPlay, helpScreenLoaded, hasRate;
	private int extraCount;

	private float[] basePosition, distanceTable, alphaTable, fruitPosD, fruitPosE;
	private float[][] colorTableA, helpBallPositions;

	private Sprite[] starSprites, cellGlowSprites, cellFrameSprites,
		boardSprites, arrowSprites, ballIcons;

	/**
	 * cellFrameSprites (3), boardSprites (4), arrowSprites (2) and ballIcons (4) must already be
	 * allocated at these sizes, since only their slots are filled here.
	 */
	private void initHelpScreen() {
		helpAtlas = new TextureAtlas("data/helpscreenatlas.pack");
		// dispose's name for the help atlas.
		fontHint = helpAtlas;
		if (game.isLandscape)
			fruitIconA = new Sprite(new Texture(Gdx.files.internal("data/instructionboard_aspect2.png")));
		else
			fruitIconA = new Sprite(new Texture(Gdx.files.internal("data/instructionboard.png")));
		fruitIconC = new Sprite(new TextureRegion(helpAtlas.findRegion("howtoplay")));
		fruitIconB = new Sprite(new TextureRegion(helpAtlas.findRegion("helpscreennotes")));
		fruitIconD = new Sprite(new TextureRegion(helpAtlas.findRegion("gotit")));
		cellFrameSprites[0] = new Sprite(new TextureRegion(helpAtlas.findRegion("helpscreenline1")));
		cellFrameSprites[1] = new Sprite(new TextureRegion(helpAtlas.findRegion("helpscreenline2")));
		cellFrameSprites[2] = new Sprite(new TextureRegion(helpAtlas.findRegion("helpscreenline3")));
		fruitIconE = new Sprite(new TextureRegion(helpAtlas.findRegion("helpscreenmodel")));
		boardSprites[0] = new Sprite(new TextureRegion(helpAtlas.findRegion("helpscreenpinkball")));
		boardSprites[1] = new Sprite(new TextureRegion(helpAtlas.findRegion("helpscreenpinkball")));
		boardSprites[2] = new Sprite(new TextureRegion(helpAtlas.findRegion("helpscreenpinkball")));
		boardSprites[3] = new Sprite(new TextureRegion(helpAtlas.findRegion("helpscreenpinkball")));
		arrowSprites[0] = new Sprite(new TextureRegion(helpAtlas.findRegion("finger")));
		arrowSprites[1] = new Sprite(new TextureRegion(helpAtlas.findRegion("finger")));
		arrowSprites[1].setRotation(-90f);
		arrowIcon = new Sprite(new TextureRegion(helpAtlas.findRegion("helpscreencellselected")));
		bubbleSprite = new Sprite(new TextureRegion(helpAtlas.findRegion("helpscreenmodelcellallpath")));
		ballIcons[0] = new Sprite(new TextureRegion(helpAtlas.findRegion("helpscreenmagicstars")));
		ballIcons[1] = new Sprite(new TextureRegion(helpAtlas.findRegion("helpscreenmagicstars")));
		ballIcons[2] = new Sprite(new TextureRegion(helpAtlas.findRegion("helpscreenmagicstars")));
		ballIcons[3] = new Sprite(new TextureRegion(helpAtlas.findRegion("helpscreenmagicstars")));
		helpVideoButton = new Sprite(new TextureRegion(helpAtlas.findRegion("youtube")));
		// advanceAnimation plays the help screen's example with these.
		tutorialSteps = cellFrameSprites;
		tutorialArrows = arrowSprites;
		tutorialHands = boardSprites;
		tutorialSparkles = ballIcons;
		tutorialHighlight = arrowIcon;
		tutorialBoard = bubbleSprite;
		cellFrameSprites[0].setAlpha(0f);
		cellFrameSprites[1].setAlpha(0f);
		cellFrameSprites[2].setAlpha(0f);
		arrowIcon.setAlpha(0f);
		arrowSprites[0].setAlpha(0f);
		arrowSprites[1].setAlpha(0f);
		ballIcons[0].setAlpha(0f);
		ballIcons[1].setAlpha(0f);
		ballIcons[2].setAlpha(0f);
		ballIcons[3].setAlpha(0f);
		helpScreenLoaded = true;
		// Must follow the loads above, because the layout reads the sprites' getWidth() and getHeight() values
		// and boardView.
		layoutHelpScreen();
	}

	// Positions of the help screen widgets, relative to the board's bottom edge.
	private void layoutHelpScreen() {
		// The tall layout shifts the model 140 further along x than the other layout (190 against
		// 50).
		int j1 = game.isLandscape ? 190 : 50;
		basePosition[0] = 0;
		basePosition[1] = 0 + boardView.getBottomY();
		distanceTable[0] = 0 + 21;
		distanceTable[1] = boardView.getTopY() - 100;
		alphaTable[0] = 0 + 100;
		alphaTable[1] = boardView.getBottomY() + 250;
		// Centres fruitIconD within fruitIconA by their getWidth() values.
		fruitPosD[0] = fruitIconA.getWidth() / 2 - fruitIconD.getWidth()
			/ 2;
		fruitPosD[1] = boardView.getBottomY()
			+ extraCount;
		durationTable[0] = 30;
		// Lines up helpVideoButton's getHeight() midpoint with fruitIconD's.
		durationTable[1] = fruitPosD[1]
			+ fruitIconD.getHeight() / 2 - helpVideoButton
			.getHeight() / 2;
		colorTableA[0][0] = 16;
		// The three lines sit 157 and then 160 below one another from the board base.
		colorTableA[0][1] = basePosition[1] + 1137;
		colorTableA[1][0] = 16;
		colorTableA[1][1] = basePosition[1] + 980;
		colorTableA[2][0] = 16;
		colorTableA[2][1] = basePosition[1] + 820;
		fruitPosE[0] = cellFrameSprites[0].getWidth() + j1;
		// Ties the model's y to the first line's row, offset by the difference of their getHeight() values
		// plus 20.
		fruitPosE[1] = colorTableA[0][1] + cellFrameSprites[0]
			.getHeight() - fruitIconE.getHeight() + 20;
		helpBallPositions[0][0] = fruitPosE[0] + 80.5f;
		helpBallPositions[0][1] = fruitPosE[1] + 311.5f;
		helpBallPositions[1][0] = fruitPosE[0] + 157.5f;
		helpBallPositions[1][1] = fruitPosE[1] + 3.5f;
		helpBallPositions[2][0] = fruitPosE[0] + 234.5f;
		// Ball 2 shares ball 1's y, and ball 3 shares ball 1's x, so moving ball 1 moves both.
		helpBallPositions[2][1] = helpBallPositions[1][1];
		helpBallPositions[3][0] = helpBallPositions[1][0];
		helpBallPositions[3][1] = fruitPosE[1] + 80.5f;
		bannerPos[0][0] = helpBallPositions[0][0]
			+ boardSprites[0].getWidth() / 2 - arrowSprites[0]
			.getWidth() / 2;
		bannerPos[0][1] = helpBallPositions[0][1]
			+ boardSprites[0].getHeight() + 10;
		bannerPos[1][0] = fruitPosE[0] + 290.f;
		bannerPos[1][1] = fruitPosE[1] + 100.f
			- arrowSprites[0].getWidth() / 2;
	}

	private void initSettingsPopup() {
		loadPopup();
		atlas = new TextureAtlas("data/startscreensettingpopupatlas.pack");
		buttonPause = new Sprite(new TextureRegion(atlas
			.findRegion("setting")));
		buttonPlay = new Sprite(new TextureRegion(atlas
			.findRegion("notificationsetting")));
		imageCoin = new Sprite(new TextureRegion(atlas
			.findRegion("musicsetting")));
		imageGem = new Sprite(new TextureRegion(atlas
			.findRegion("soundsetting")));
		footerIcon = new Sprite(new TextureRegion(atlas
			.findRegion("ok")));
		settingsTitle = imageCoin;
		buttonReplay = imageGem;
		helpButton = footerIcon;
		autoPlay = true;
		// Must run before layoutSettingsPopup, which reads the getHeight() values of buttonSound,
		// buttonMusic and buttonHelp. Each call builds new toggle sprites from atlas, so atlas
		// must already be loaded.
		layoutSettingsToggles();
		layoutSettingsPopup();
	}

	// Toggle sprites follow the current music, sound and notification settings.
	private void layoutSettingsToggles() {
		buttonSound = musicOn ? new Sprite(new TextureRegion(atlas
			.findRegion("toggleon"))) : new Sprite(new TextureRegion(atlas
			.findRegion("toggleoff")));
		buttonMusic = soundOn ? new Sprite(new TextureRegion(atlas
			.findRegion("toggleon"))) : new Sprite(new TextureRegion(atlas
			.findRegion("toggleoff")));
		buttonHelp = notificationOn ? new Sprite(new TextureRegion(atlas
			.findRegion("toggleon"))) : new Sprite(new TextureRegion(atlas
			.findRegion("toggleoff")));
		// onSettingsTouched flips these three.
		musicToggle = buttonSound;
		soundToggle = buttonMusic;
		vibrationToggle = buttonHelp;
	}

	// Rows of the settings popup: music above, sound in the middle, notifications below.
	private void layoutSettingsPopup() {
		// popupX is used as a vertical base. For example, screenHeight 1920 and imageCoin.getHeight() 80
		// give 920, so the music row sits at 1060 and the notification row at 780.
		popupX = game.screenHeight / 2
			- imageCoin.getHeight() / 2;
		comboMultiplier = 140;
		// All three label columns share the same offset from the viewport x.
		leftArrowX = viewport.position.x + game.screenWidth
			* 0.12962963f;
		musicLabelX = viewport.position.x + game.screenWidth
			* 0.12962963f;
		markerX = viewport.position.x + game.screenWidth
			* 0.12962963f;
		// Each toggle is centred on its row's label by half the difference of their getHeight() values.
		// The rows are comboMultiplier (140) above and below popupX.
		leftArrowY = popupX + comboMultiplier
			+ imageCoin.getHeight() / 2 - buttonSound
			.getHeight() / 2;
		musicToggleY = popupX + imageGem
			.getHeight() / 2 - buttonMusic.getHeight() / 2;
		markerY = popupX - comboMultiplier
			+ buttonPlay.getHeight() / 2 - buttonHelp
			.getHeight() / 2;
		cellPosA[0] = game.screenWidth / 2
			- footerIcon.getWidth() / 2;
		// Reads centerIcon, which must be set before this runs.
		cellPosA[1] = game.screenHeight / 2
			- centerIcon.getHeight() / 2 + 200;
	}

	private void initStatisticsPopup() {
		loadPopup();
		textureAtlas = new TextureAtlas("data/gameScreenStatisticsPopupAtlas.pack");
		textureAtlasLarge = textureAtlas;
		starSprites[0] = new Sprite(new TextureRegion(textureAtlas
			.findRegion("stardisabledlevelcleared")));
		starSprites[1] = new Sprite(new TextureRegion(textureAtlas
			.findRegion("stardisabledlevelcleared")));
		starSprites[2] = new Sprite(new TextureRegion(textureAtlas
			.findRegion("stardisabledlevelcleared")));
		cellGlowSprites[0] = new Sprite(new TextureRegion(
			textureAtlas.findRegion("starenabledlevelcleared")));
		cellGlowSprites[1] = new Sprite(new TextureRegion(
			textureAtlas.findRegion("starenabledlevelcleared")));
		cellGlowSprites[2] = new Sprite(new TextureRegion(
			textureAtlas.findRegion("starenabledlevelcleared")));
		buttonShop = new Sprite(new TextureRegion(textureAtlas
			.findRegion("levelcleared")));
		buttonGem = new Sprite(new TextureRegion(textureAtlas
			.findRegion("levelclearedscore")));
		explodeTextures[0] = new Sprite(new TextureRegion(
			textureAtlas.findRegion("gameccontroller")));
		explodeTextures[1] = new Sprite(new TextureRegion(
			textureAtlas.findRegion("leaderboardicon")));
		explodeTextures[2] = new Sprite(new TextureRegion(
			textureAtlas.findRegion("googleappinviteicon")));
		explodeTextures[3] = new Sprite(new TextureRegion(
			textureAtlas.findRegion("facebookicon")));
		explodeTextures[4] = new Sprite(new TextureRegion(
			textureAtlas.findRegion("facebookinviteicon")));
		// Pick one of the two twinkle variants at random.
		int j1 = randomInt(2);
		// Any result other than 0 or 1 leaves twinkleSprite as it was.
		if (j1 == 0)
			twinkleSprite = new Sprite(new TextureRegion(
				textureAtlas.findRegion("twinkle1")));
		else if (j1 == 1)
			twinkleSprite = new Sprite(new TextureRegion(
				textureAtlas.findRegion("twinkle2")));
		buttonInvite = new Sprite(new TextureRegion(textureAtlas
			.findRegion("retry")));
		hasRate = true;
	}

	// Centers a button row between the bottom of the screen and the bottom of the popup.
	private void layoutStatisticsPopup() {
		arrowStart[0] = viewport.position.x
			- game.rewardedVideoButton.getRegionWidth() / 2;
		// Worked example: with viewport.position.y 960, screenHeight 1920 and centerIcon.getHeight() 1000,
		// the screen edge is at 0 and the popup edge at 460. The midpoint is 230, and half of
		// centerButton.getRegionHeight() is then subtracted.
		arrowStart[1] = (viewport.position.y - game.screenHeight
			/ 2)
			+ (((viewport.position.y - centerIcon.getHeight()
			/ 2) - (viewport.position.y - game.screenHeight / 2)) / 2)
			- game.rewardedVideoButton.getRegionHeight() / 2;
		// The left button ends 50 units before the centre button starts and is centred on it
		// vertically.
		dragX[0] = arrowStart[0]
			- game.rewardedVideoInstruction
			.getWidth() - 50;
		dragX[1] = arrowStart[1]
			+ game.rewardedVideoButton.getHeight() / 2 - game.rewardedVideoInstruction
			.getHeight() / 2;
		destroyPos[0] = arrowStart[0]
			+ game.rewardedVideoGems
			.getWidth() + 81;
		// The right button sits 10 units higher than the centre button's base.
		destroyPos[1] = arrowStart[1] + 10;
	}


    /**
     * These flags are static, so every GameScreen instance shares them, and buildGoalStatistics
     * rewrites them for the whole class.
     */
    private static boolean globalToggle;
    private int[][] secondaryRows;
    private Sprite actionSprite;
    private Sprite[] goalStatistics;
    private Sprite[] checkList;
    private TextureAtlas textureAtlasLarge;
    private Sprite secondaryIcon;
    private Sprite[] explodeTextures;
    private int currentLevelIndex;

    /**
     * Builds the goal icons with their tick/ cross marks and lays out the result panel.
     */
    private void buildGoalStatistics() {

        // activeSlot is reset before checkLevelComplete runs, so ballLimits[activeSlot] below
        // reads whatever slot is current after that call.
        activeSlot = 0;
        checkLevelComplete();

        // Both arrays hold one slot per goal, and the sections below fill them in a fixed order:
        // bonus goal, toy, cross, plus, rectangle, square, score. The number of enabled flags must
        // not exceed goalCount, or a slot index runs past the array.
        goalStatistics = new Sprite[goalCount];
        checkList = new Sprite[goalCount];
        gemFrames = goalStatistics;
        goalTicks = checkList;

        // The bonus goal icon depends on the goal type, matched against stoneName or marbleName,
        // and on a tier of 1 to 3.
        if (hasBonusGoal) {
            if (levelData.getWallType(currentLevelIndex).equals(stoneName)) {
                if (levelData.getWallStrength(currentLevelIndex) == 1) {
                    goalStatistics[0] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticsbrick1wall")));
                } else if (levelData.getWallStrength(currentLevelIndex) == 2) {
                    goalStatistics[0] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticsbrick2wall")));
                } else if (levelData.getWallStrength(currentLevelIndex) == 3) {
                    goalStatistics[0] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticsbrick3wall")));
                }
            } else if (levelData.getWallType(currentLevelIndex).equals(marbleName)) {
                if (levelData.getWallStrength(currentLevelIndex) == 1) {
                    goalStatistics[0] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticsmarble1wall")));
                } else if (levelData.getWallStrength(currentLevelIndex) == 2) {
                    goalStatistics[0] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticsmarble2wall")));
                } else if (levelData.getWallStrength(currentLevelIndex) == 3) {
                    goalStatistics[0] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticsmarble3wall")));
                }
            }

            if (gameState.areWallsCleared()) {
                checkList[0] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("tick")));
            } else {
                checkList[0] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("cross")));
            }

        }

        // p is the next free slot. Slot 0 already belongs to the bonus goal when there is one.
        int p = 0;
        if (hasBonusGoal) {
            p = 1;
        }
        if (goalReached) {
            goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticstoy")));

            if (gameState.getZonesCompleted() >= ballRowsB.length) {
                checkList[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("tick")));
            } else {
                checkList[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("cross")));
            }
            p++;
        }

        if (hasArrow) {
            // Each goal reads a fixed entry of getGoalColors: 3 for cross, 2 for plus, 1 for
            // rectangle and 0 for square. A colour other than the six constants leaves the slot
            // without an icon.
            if (levelData.getGoalColors(currentLevelIndex)[3].equals(RED)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticscrossred")));
            } else if (levelData.getGoalColors(currentLevelIndex)[3].equals(VIOLET)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticscrossviolet")));
            } else if (levelData.getGoalColors(currentLevelIndex)[3].equals(GREEN)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticscrossgreen")));
            } else if (levelData.getGoalColors(currentLevelIndex)[3].equals(PINK)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticscrosspink")));
            } else if (levelData.getGoalColors(currentLevelIndex)[3].equals(ORANGE)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticscrossorange")));
            } else if (levelData.getGoalColors(currentLevelIndex)[3].equals(ANY)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticscrossany")));
            }

            // Every goal shows a tick when its counter is at least the level target, so reaching
            // the target exactly counts as met.
            if (gameState.getWandHits() >= levelData.getCrossGoalTarget(currentLevelIndex)) {
                checkList[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("tick")));
            } else {
                checkList[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("cross")));
            }
            p++;
        }
        if (hasGoalFour) {
            if (levelData.getGoalColors(currentLevelIndex)[2].equals(RED)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticsplusred")));
            } else if (levelData.getGoalColors(currentLevelIndex)[2].equals(VIOLET)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticsplusviolet")));
            } else if (levelData.getGoalColors(currentLevelIndex)[2].equals(GREEN)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticsplusgreen")));
            } else if (levelData.getGoalColors(currentLevelIndex)[2].equals(PINK)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticspluspink")));
            } else if (levelData.getGoalColors(currentLevelIndex)[2].equals(ORANGE)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticsplusorange")));
            } else if (levelData.getGoalColors(currentLevelIndex)[2].equals(ANY)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticsplusany")));
            }

            if (gameState.getArrowHits() >= levelData.getPlusGoalTarget(currentLevelIndex)) {
                checkList[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("tick")));
            } else {
                checkList[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("cross")));
            }
            p++;
        }

        if (hasCombo) {
            if (levelData.getGoalColors(currentLevelIndex)[1].equals(RED)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticsrectanglered")));
            } else if (levelData.getGoalColors(currentLevelIndex)[1].equals(VIOLET)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticsrectangleviolet")));
            } else if (levelData.getGoalColors(currentLevelIndex)[1].equals(GREEN)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticsrectanglegreen")));
            } else if (levelData.getGoalColors(currentLevelIndex)[1].equals(PINK)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticsrectanglepink")));
            } else if (levelData.getGoalColors(currentLevelIndex)[1].equals(ORANGE)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticsrectangleorange")));
            } else if (levelData.getGoalColors(currentLevelIndex)[1].equals(ANY)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticsrectangleany")));
            }

            if (gameState.getHammerHits() >= levelData.getRectangleGoalTarget(currentLevelIndex)) {
                checkList[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("tick")));
            } else {
                checkList[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("cross")));
            }
            p++;
        }

        if (hasBonus) {
            if (levelData.getGoalColors(currentLevelIndex)[0].equals(RED)) {

                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticssquarered")));
            } else if (levelData.getGoalColors(currentLevelIndex)[0].equals(VIOLET)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticssquareviolet")));
            } else if (levelData.getGoalColors(currentLevelIndex)[0].equals(GREEN)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticssquaregreen")));
            } else if (levelData.getGoalColors(currentLevelIndex)[0].equals(PINK)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticssquarepink")));
            } else if (levelData.getGoalColors(currentLevelIndex)[0].equals(ORANGE)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticssquareorange")));
            } else if (levelData.getGoalColors(currentLevelIndex)[0].equals(ANY)) {
                goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticssquareany")));
            }

            if (gameState.getPlainMatches() >= levelData.getSquareGoalTarget(currentLevelIndex)) {
                checkList[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("tick")));
            } else {
                checkList[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("cross")));
            }
            p++;
        }

        // The score goal is always the last slot, so p is not advanced after it.
        if (flashing) {
            goalStatistics[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("goalstatisticsscore")));

            if (gameState.getScore() >= levelData.getMainGoalTarget(currentLevelIndex)) {
                checkList[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("tick")));
            } else {
                checkList[p] = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("cross")));
            }
        }

        // With an action button, the invite button sits left of centre and the action button right
        // of it, each 50 from the centre. For example, with a centre of 360 and buttonInvite.getWidth()
        // of 200, they sit at 110 and 410.
        buttonPositions[0] = SCREEN_WIDTH / 2 - buttonInvite.getWidth() - 50;
        buttonPositions[1] = SCREEN_HEIGHT / 2 - centerIcon.getHeight() / 2f + 230;

        actionPos[0] = SCREEN_WIDTH / 2 + 50;
        actionPos[1] = SCREEN_HEIGHT / 2 - centerIcon.getHeight() / 2f + 230;

        System.out.println("movesOver / boardOver  - " + aimLocked + "  /  " + boardExhausted);

        // Each branch sets at most one of the four static flags true: bonusMode for a bonus round,
        // arrowQueued when moves ran out, bonusActive when an item is offered, and flagVibrateOn
        // when ballHeld. When no branch sets them, or the board ran out with no item, they keep
        // their values from earlier.
        if (bonusRound) {
            // buttonNext
            bonusMode = true;
            flagVibrateOn = false;
            arrowQueued = false;
            bonusActive = false;
            actionSprite = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("next")));
            // Both buttons are placed one SCREEN_HEIGHT beyond their target y. The target itself
            // stays in actionPos and buttonPositions without that offset.
            actionSprite.setPosition(actionPos[0], actionPos[1] + SCREEN_HEIGHT);
            buttonInvite.setPosition(buttonPositions[0], buttonPositions[1] + SCREEN_HEIGHT);
        } else if (!ballHeld) {
            // moves ran out: offer an extra move when one is available
            if (aimLocked) {

                // The extra-move button is offered only when bonus flag 0 is set and the current
                // slot still has a positive limit. Otherwise actionSprite is left as it was and
                // the invite button is centred alone.
                if (levelData.getEnabledItems(currentLevelIndex)[0] && ballLimits[activeSlot] > 0) {
                    actionSprite = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("addmove")));
                    actionSprite.setPosition(actionPos[0], actionPos[1] + SCREEN_HEIGHT);
                } else {

                    // With no action button, the invite button is centred: SCREEN_WIDTH / 2 minus
                    // half of its getWidth().
                    buttonPositions[0] = SCREEN_WIDTH / 2 - buttonInvite.getWidth() / 2;
                    buttonPositions[1] = SCREEN_HEIGHT / 2 - centerIcon.getHeight() / 2f + 230;
                }
                buttonInvite.setPosition(buttonPositions[0], buttonPositions[1] + SCREEN_HEIGHT);

                bonusMode = false;
                flagVibrateOn = false;
                arrowQueued = true;
                bonusActive = false;
            } else if (boardExhausted) {
                // pickedIdx is read right after pickSpecialItem, so that call must run first. Any
                // value above -1 counts as an item to offer.
                pickSpecialItem();
                if (pickedIdx > -1) {
                    actionSprite = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("addpower")));
                    actionSprite.setPosition(actionPos[0], actionPos[1] + SCREEN_HEIGHT);

                    bonusMode = false;
                    flagVibrateOn = false;
                    arrowQueued = false;
                    bonusActive = true;
                } else {
                    buttonPositions[0] = SCREEN_WIDTH / 2 - buttonInvite.getWidth() / 2;
                    buttonPositions[1] = SCREEN_HEIGHT / 2 - centerIcon.getHeight() / 2f + 230;
                }
                buttonInvite.setPosition(buttonPositions[0], buttonPositions[1] + SCREEN_HEIGHT);
            }
        } else {
            if (levelData.getEnabledItems(currentLevelIndex)[0] && ballLimits[activeSlot] > 0) {
                actionSprite = new Sprite(new TextureRegion(textureAtlasLarge.findRegion("addtime")));
                actionSprite.setPosition(actionPos[0], actionPos[1] + SCREEN_HEIGHT);
            } else {
                buttonPositions[0] = SCREEN_WIDTH / 2 - buttonInvite.getWidth() / 2;
                buttonPositions[1] = SCREEN_HEIGHT / 2 - centerIcon.getHeight() / 2f + 230;
            }
            buttonInvite.setPosition(buttonPositions[0], buttonPositions[1] + SCREEN_HEIGHT);
            bonusMode = false;
            flagVibrateOn = true;
            arrowQueued = false;
            bonusActive = false;
        }

        // With w = starSprites[0].getWidth() and a centre c, the three entries start at c - 2w, c - w/2
        // and c + w. For w = 60 that gives c-120, c-30 and c+60, leaving equal gaps of 30 on both
        // sides of the middle one. The middle entry is raised to +250, and the outer two sit at
        // +180.
        barPos[0][0] = SCREEN_WIDTH / 2 - starSprites[0].getWidth() * 2;
        barPos[0][1] = SCREEN_HEIGHT / 2 + 180;

        barPos[1][0] = SCREEN_WIDTH / 2 - starSprites[0].getWidth() / 2;
        barPos[1][1] = SCREEN_HEIGHT / 2 + 250;

        barPos[2][0] = SCREEN_WIDTH / 2 + starSprites[0].getWidth() * 2 / 2;
        barPos[2][1] = SCREEN_HEIGHT / 2 + 180;
        addPowerButton = actionSprite;

        // Only goal counts of 1 to 4 get positions. Any other count leaves both tables at 0,0.
        goalIconPositions = new float[goalCount][2];
        fadeTable = new float[goalCount][2];

        // The layout below calls getWidth() on goalStatistics entries, so each goal slot it reads must
        // have been filled. A goal type, tier or colour with no matching branch above leaves its
        // slot null.
        if (goalCount == 1) {

            // For one to three goals, every row uses goalStatistics[0].getWidth() so the icons line up on
            // a single column left of centre. The matching fadeTable entry sits 50 right of centre
            // on the same row.
            goalIconPositions[0][0] = SCREEN_WIDTH / 2 - 50 - goalStatistics[0].getWidth();
            goalIconPositions[0][1] = (buttonPositions[1] + buttonInvite.getHeight()) + 50 + 70;

            fadeTable[0][0] = SCREEN_WIDTH / 2 + 50;
            fadeTable[0][1] = goalIconPositions[0][1];

        } else if (goalCount == 2) {

            goalIconPositions[0][0] = SCREEN_WIDTH / 2 - 50 - goalStatistics[0].getWidth();
            goalIconPositions[0][1] = (buttonPositions[1] + buttonInvite.getHeight()) + 50 + 70;

            goalIconPositions[1][0] = SCREEN_WIDTH / 2 - 50 - goalStatistics[0].getWidth();
            goalIconPositions[1][1] = goalIconPositions[0][1] + 50 + 120;

            fadeTable[0][0] = SCREEN_WIDTH / 2 + 50;
            fadeTable[0][1] = goalIconPositions[0][1];

            fadeTable[1][0] = SCREEN_WIDTH / 2 + 50;
            fadeTable[1][1] = goalIconPositions[1][1];

        } else if (goalCount == 3) {

            goalIconPositions[0][0] = SCREEN_WIDTH / 2 - 50 - goalStatistics[0].getWidth();
            // With three goals, the first row starts 71 past the invite button instead of 120, and
            // rows are 140 apart instead of 170, so the extra row fits.
            goalIconPositions[0][1] = (buttonPositions[1] + buttonInvite.getHeight()) + 50 + 21f;

            goalIconPositions[1][0] = SCREEN_WIDTH / 2 - 50 - goalStatistics[0].getWidth();
            goalIconPositions[1][1] = goalIconPositions[0][1] + 50 + 90;

            goalIconPositions[2][0] = SCREEN_WIDTH / 2 - 50 - goalStatistics[0].getWidth();
            goalIconPositions[2][1] = goalIconPositions[1][1] + 50 + 90;

            fadeTable[0][0] = SCREEN_WIDTH / 2 + 50;
            fadeTable[0][1] = goalIconPositions[0][1];

            fadeTable[1][0] = SCREEN_WIDTH / 2 + 50;
            fadeTable[1][1] = goalIconPositions[1][1];

            fadeTable[2][0] = SCREEN_WIDTH / 2 + 50;
            fadeTable[2][1] = goalIconPositions[2][1];

        } else if (goalCount == 4) {

            // With four goals the icons form two columns. Slots 0 and 1 sit right of centre at
            // +84, and slots 2 and 3 sit left of centre, each aligned by its own getWidth(). Since the
            // slot order is fixed, the bonus goal and the toy goal land in the right column when
            // both are enabled.
            goalIconPositions[0][0] = SCREEN_WIDTH / 2 + 84;
            goalIconPositions[0][1] = (buttonPositions[1] + buttonInvite.getHeight()) + 70 + 41f;

            goalIconPositions[1][0] = SCREEN_WIDTH / 2 + 84;
            goalIconPositions[1][1] = goalIconPositions[0][1] + 70 + 90;

            goalIconPositions[2][0] = SCREEN_WIDTH / 2 - 189 - goalStatistics[2].getWidth();
            goalIconPositions[2][1] = goalIconPositions[0][1];

            goalIconPositions[3][0] = SCREEN_WIDTH / 2 - 189 - goalStatistics[3].getWidth();
            goalIconPositions[3][1] = goalIconPositions[2][1] + 70 + 90;

            fadeTable[0][0] = goalIconPositions[0][0] + goalStatistics[0].getWidth() + 42;
            fadeTable[0][1] = goalIconPositions[0][1];

            fadeTable[1][0] = goalIconPositions[1][0] + goalStatistics[1].getWidth() + 42;
            fadeTable[1][1] = goalIconPositions[1][1];

            fadeTable[2][0] = goalIconPositions[2][0] + goalStatistics[2].getWidth() + 42;
            fadeTable[2][1] = goalIconPositions[2][1];

            fadeTable[3][0] = goalIconPositions[3][0] + goalStatistics[3].getWidth() + 42;
            fadeTable[3][1] = goalIconPositions[3][1];

        }

        barSizes[0][0] = SCREEN_WIDTH / 2 - 17 - explodeTextures[0].getRegionWidth() * 3;
        barSizes[0][1] = (buttonPositions[1] + buttonInvite.getHeight()) + 100 - explodeTextures[0].getHeight() / 2;

        for (int i = 1; i < explodeTextures.length; i++) {
            barSizes[i][0] = barSizes[i - 1][0] + explodeTextures[0].getRegionWidth() + 35;
            barSizes[i][1] = (buttonPositions[1] + buttonInvite.getHeight()) + 100 - explodeTextures[i].getHeight() / 2;
        }
    }

    /**
     * @param x x touch position
     * @param y y touch position
     */
    // For handling Clicks/ Touch based inputs from user.
    private void handleTouch(float x, float y) {

        // The fruitIconD area is checked first, so a touch inside both areas runs only that
        // branch. A touch outside both areas does nothing.
        if (isInside(x, y, fruitPosD[0], fruitPosD[1], fruitIconD)) {

            playClickSound();
            animateFruitsIn();

        } else if (isInside(x, y, durationTable[0], durationTable[1], helpVideoButton)) {

            playClickSound();
            animateTopHint();
        }
    }


    private int bonusCountA=0;
    private int bonusCountB=0;

    private boolean ballHeld, aimLocked;

    /**
     * These flags are static, so they are shared by all GameScreen instances and keep their values
     * when a new screen is created.
     */
    private String helpLabel = "Help Clicked";
    private String gemEvent= "Gem in Game Screen Clicked";
    private int spawnFactor = 1;
    private boolean dealHandled;
    /**
     * Tab controls: index 0 is gems, 1 is combos, 2 is sale. cellCoords rows 0 to 2 hold their
     * matching hit-test positions.
     */
    private Sprite[] storeIcons = new Sprite[3];
    /**
     * Only dragOffset gets an array from this declaration; closeButtonPos must be given one before
     * layoutStoreWidgets writes to it.
     */
    private float[] closeButtonPos, dragOffset = new float[2];
    private int gemItemCount;
    private Sprite[] ballTextures, gemIcons, gemBadges, comboTextures;

    private static boolean flagUndoAllowed=false;

    private static boolean flagStoreActive=false;

    /**
     * The listener ignores type and source and always clears flagShuffleReady. It is static, so
     * every chain in animateCellsOut shares it.
     */
    private static TweenCallback moveListener = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            flagShuffleReady = false;
        }
    };
    private boolean isPressed = false;

    private Sprite[] cellIconB, buyImages, cellIconD;
    private static boolean flagTimeOut=false;

    private int activeSlots,activeSlot;

    private Sprite addGems,  storeCloseButton;
    /**
     * These six pairs are added to a bar position to offset the twinkle sprite. Their count sets
     * the range of the random pick in renderFrame.
     */


    private Sprite[] badgeSprites, barImages;

    private boolean dealRewardReady;

    private Sprite gemsCount;
    public Sprite arrowImage, background;
    private int moveState;


    private void drawMovesBar(SpriteBatch batch, int total, int remaining) {
        // The bar is skipped while aimLocked is set and whenever remaining exceeds total. A
        // negative remaining is drawn as 0, so the bar never goes past full length.
        if (!aimLocked && total >= remaining) {
            int clamped = remaining;
            if (remaining < 0) {
                clamped = 0;
            }

            // The bar's width grows with the share of the total already used up, as an integer
            // percent. The fixed 46 is both the least width and what is left over after scaling.
            // For example, with total 3 and remaining 1, the percent is 200 / 3 = 66, so the width
            // is (getRegionWidth() - 46) * 66 / 100 + 46. When remaining reaches 0 the percent is 100 and the
            // width equals getRegionWidth().
            this.progressBar.setBounds(game.screenWidth - this.anchorSprite.getRegionWidth() - (float) this.progressOffset + 7.0F + 35.0F, this.boardView.getBottomY() + 30.0F + (float) this.progressOffset + 5.6F, (this.progressBar.getRegionWidth() - 46) * ((total - clamped) * 100 / total) / 100 + 46, this.progressBar.getRegionHeight());
            this.progressBar.draw(batch);
        }

    }

    private void handleTouch(Vector3 touch) {
        // The close button is checked first, then add-gems, and only then the three deal sprites.
        // A touch that lands on more than one of them is handled by the first match only.
        if(this.isInside(touch.x, touch.y, this.cellRadii[0], this.cellRadii[1], this.storeCloseButton))
        {
            playClickSound();
            hideStore();
            if ((this.dealRewardReady) && this.boosterTypes[this.activeSlot].equals(game.DESTROY_HALF)) {
                this.gameState.setBoardFull(true);
                this.checkLevelComplete();
                this.checkGoalsMet();
            }

            // Setting dealRequested and clearing dealHandled hands the deal over to renderFrame,
            // which acts on it once.
            if (this.dealRewardReady)
            {
                dealRequested = true;
                dealHandled = false;
                // If the active slot has no count left, onPieceUnused is also called.
                if (this.ballCounts[this.activeSlot] <= 0)
                {
                    onPieceUnused();
                }
            }

        }else
        {
            if(!isInside(touch.x,touch.y,addGemsPosition[0],addGemsPosition[1],addGems))
            {
                // Only the first deal sprite that contains the touch is handled, because of the
                // break below.
                for(int deal = 0; deal < 3; ++deal) {
                    if (this.isInside(touch.x, touch.y, this.dealPositions[deal][0], this.dealPositions[deal][1], this.dealSprites[deal])) {
                        playClickSound();
                        this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelNumber) + " " + this.boosterTypes[this.activeSlot] + " " + Integer.toString(this.cellCounts[deal]) + " deal clicked");
                        this.analytics.sendEventWithLabel(game.EVENT_CATEGORY, "Game Screen - Level " + Integer.toString(this.levelNumber) + " " + this.boosterTypes[this.activeSlot] + " " + Integer.toString(this.cellCounts[deal]) + " deal clicked");
                        this.dealSprites[deal].setScale(0.9F);
                        Tween.to(this.dealSprites[deal], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).start(this.bannerActions);
                        // A purchase goes ahead only when stored gems are at least the deal's
                        // price in cellStates. The booster is credited with cellCounts[deal]
                        // before the gems are taken, and preferences.flush() follows each write.
                        if (this.preferences.getInteger(game.GEMS) >= this.cellStates[deal]) {
                            this.preferences.putInteger(this.boosterTypes[this.activeSlot], this.preferences.getInteger(this.boosterTypes[this.activeSlot]) + this.cellCounts[deal]);
                            this.preferences.flush();
                            this.preferences.putInteger(game.GEMS, this.preferences.getInteger(game.GEMS) - this.cellStates[deal]);
                            this.preferences.flush();
                            // The cached count is read back from preferences so it matches the
                            // stored value after the purchase.
                            this.ballCounts[this.activeSlot] = this.preferences.getInteger(this.boosterTypes[this.activeSlot]);
                            this.playIntro();
                        } else {
                            // When there are not enough gems, nothing is stored; only the add-gems
                            // sprite gets the same animation chain.
                            this.addGems.setScale(0.9F);
                            Tween.to(this.addGems, 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).start(this.bannerActions);
                        }
                        break;
                    }
                }
            } else {
                this.playClickSound();
                // adShown and dealCompleted are set only when setMusicEnabled(true) returns true.
                if (this.analytics.setMusicEnabled(true)) {
                    this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelNumber) + " " + this.addGemEvent);
                    this.analytics.sendEventWithLabel(game.EVENT_CATEGORY, "Game Screen - Level " + Integer.toString(this.levelNumber) + " " + this.addGemEvent);
                    this.addGems.setScale(0.9F);
                    Tween.to(this.addGems, 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).start(this.bannerActions);
                    adShown=true;
                    dealCompleted=true;
                }
            }
        }

    }

    // Uses the selected booster on a cell, or moves the held ball along the found path.
    private void selectCell(int toRow, int toColumn, boolean useBooster) {
        if(useBooster) {
            // A booster is charged only when useTool returns true. On success the stored count,
            // ballCounts and ballLimits for the active slot each drop by exactly 1.
            if(this.gameState.useTool(toColumn, toRow, this.boosterSoundIds[this.activeSlot], this.hoveredBall)) {
                if (this.boosterTypes[this.activeSlot].equals(game.HAMMER)) {
                    this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelNumber) + " Hammer Utilized");
                    this.analytics.sendEventWithLabel(game.EVENT_CATEGORY, "Game Screen - Level " + Integer.toString(this.levelNumber) + " Hammer Utilized");
                } else if (this.boosterTypes[this.activeSlot].equals(game.ARROW)) {
                    this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelNumber) + " Arrow Utilized");
                    this.analytics.sendEventWithLabel(game.EVENT_CATEGORY, "Game Screen - Level " + Integer.toString(this.levelNumber) + " Arrow Utilized");
                } else if (this.boosterTypes[this.activeSlot].equals(game.MAGIC_WAND)) {
                    this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelNumber) + " Magic Wand Utilized");
                    this.analytics.sendEventWithLabel(game.EVENT_CATEGORY, "Game Screen - Level " + Integer.toString(this.levelNumber) + " Magic Wand Utilized");
                } else if (this.boosterTypes[this.activeSlot].equals(game.STOP_SPAWN)) {
                    this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelNumber) + " Stop Spawn Utilized");
                    this.analytics.sendEventWithLabel(game.EVENT_CATEGORY, "Game Screen - Level " + Integer.toString(this.levelNumber) + " Stop Spawn Utilized");
                } else if (this.boosterTypes[this.activeSlot].equals(game.DESTROY_HALF)) {
                    this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelNumber) + " Destroy 50 % Utilized");
                    this.analytics.sendEventWithLabel(game.EVENT_CATEGORY, "Game Screen - Level " + Integer.toString(this.levelNumber) + " Destroy 50 % Utilized");
                }

                this.preferences.putInteger(this.boosterTypes[this.activeSlot], this.preferences.getInteger(this.boosterTypes[this.activeSlot]) - 1);
                this.preferences.flush();
                ballCounts[activeSlot] = ballCounts[activeSlot] - 1;
                this.ballLimits[this.activeSlot] = this.ballLimits[this.activeSlot] - 1;
            }

            // These resets run whether or not the booster fired, so a failed use still ends aiming
            // and empties matchList.
            addUseLocked=false;

            aiming=false;
            matchList.clear();
        } else if (this.lastRow != toRow || this.lastCol != toColumn) {
            bonusCountA=toRow;
            bonusCountB=toColumn;
            this.pendingRewards = this.pathSearch.findPath(this.lastRow, this.lastCol, this.bonusCountA, this.bonusCountB, this.ballList, boardView.getCells());
            // The path is rebuilt with the start cell first, so startMove gets the whole route
            // from the held cell to the target. findPath's result is kept on its own in
            // pendingRewards.
            List<BoardCell> path = new ArrayList();
            path.add(new BoardCell(this.lastRow, this.lastCol));
            path.addAll(this.pendingRewards);
            int matched = 0;
            List<BoardCell> occupied = this.boardView.getCells();

            // Copy the positions of already placed cells onto the matching path cells.
            for(int occupiedIndex = 0; occupiedIndex < occupied.size(); ++occupiedIndex) {
                for(int pathIndex = 0; pathIndex < path.size(); ++pathIndex) {
                    if (occupied.get(occupiedIndex).getCol() == path.get(pathIndex).getCol() && occupied.get(occupiedIndex).getRow() == path.get(pathIndex).getRow()) {
                        path.get(pathIndex).setX(occupied.get(occupiedIndex).getX());
                        path.get(pathIndex).setY(occupied.get(occupiedIndex).getY());
                        ++matched;
                        break;
                    }
                }

                if(matched == path.size()) {
                    break;
                }
            }

            this.gameState.startMove(this.bestRecord, this.endCell, path);
            this.pathSearch.clear();
        }

    }



    private void renderFrame(SpriteBatch spriteBatch) {
        // The board-end logic runs only while canInteract is set, the board is untouched and the
        // game is not paused. The deal and game-over checks below run on every frame regardless.
        if (canInteract && !boardTouched && !game.rewardPopupActive) {
            this.earnedStarTweens.update(Gdx.graphics.getDeltaTime());
            // isFading makes this start-up block run once, until it is cleared again on a deal
            // reset.
            if (!this.isFading) {
                this.isFading = true;

                int star;
                // Every star but the last is played with false and the last with true. With
                // activeSlots 3, stars 0 and 1 get false and star 2 gets true. With activeSlots 0
                // or less the loop does not run, and star 0 gets true.
                for(star = 0; star < this.activeSlots-1; ++star) {
                    this.playStarAnimation(false, star);
                }

                this.playStarAnimation(true, star);
                // One of the six boardOffsets pairs is picked at random and added to a bar
                // position to place the twinkle.
                int offset = this.randomInt(this.boardOffsets.length);
                // With more than one slot, a random bar is used; with exactly one, bar 0 is used;
                // with none, no twinkle is placed.
                if (this.activeSlots>1) {
                    int bar = this.randomInt(this.activeSlots);
                    this.twinkleSprite.setPosition(this.barPos[bar][0] + (float) this.boardOffsets[offset][0], this.barPos[bar][1] + (float) this.boardOffsets[offset][1]);
                    this.showTwinkle();
                } else if (this.activeSlots == 1) {
                    this.twinkleSprite.setPosition(this.barPos[0][0] + (float) this.boardOffsets[offset][0], this.barPos[0][1] + (float) this.boardOffsets[offset][1]);
                    this.showTwinkle();
                }

                this.drawStarFills(spriteBatch);

            } else if (flagPauseShown) {
                // endChecked makes the star textures swap only once. Values of activeSlots outside
                // 1 to 3 swap none.
                if (!this.endChecked) {
                    if (this.activeSlots == 1) {
                        this.starSprites[0].setRegion(new TextureRegion(this.textureAtlas.findRegion("starenabledlevelcleared")));
                    }

                    if (this.activeSlots == 2) {
                        this.starSprites[0].setRegion(new TextureRegion(this.textureAtlas.findRegion("starenabledlevelcleared")));
                        this.starSprites[1].setRegion(new TextureRegion(this.textureAtlas.findRegion("starenabledlevelcleared")));
                    }

                    if (this.activeSlots == 3) {
                        this.starSprites[0].setRegion(new TextureRegion(this.textureAtlas.findRegion("starenabledlevelcleared")));
                        this.starSprites[1].setRegion(new TextureRegion(this.textureAtlas.findRegion("starenabledlevelcleared")));
                        this.starSprites[2].setRegion(new TextureRegion(this.textureAtlas.findRegion("starenabledlevelcleared")));
                    }

                    this.endChecked = true;
                }

                if (!bonusMode && !flagScoreDirty && !isPressed) {
                    if(arrowBoost) {
                        this.updateTwinkle();
                        arrowBoost=false;
                    }
                    this.pulseActions.update(Gdx.graphics.getDeltaTime());
                    if (this.activeSlots >= 1) {
                        this.twinkleSprite.draw(spriteBatch);
                    }


                    // While this branch runs, every entry of the shared levelFlags array is reset
                    // to false.
                    for(int flag = 0; flag < levelFlags.length; ++flag) {
                        if (levelFlags[flag]) {
                            levelFlags[flag] = false;
                        }
                    }
                }
            } else {
                this.drawStarFills(spriteBatch);
            }


            if(bonusShown || (finished && bonusMode)) {
                // flagUndoAllowed is a static latch, so activeSlots is zeroed and animateSettle
                // runs only once until the flag is cleared.
                if(!flagUndoAllowed)
                {
                    flagUndoAllowed=true;
                    this.activeSlots=0;
                    this.animateSettle();
                }

                // flagTimeOut is consumed here. The level is rebuilt with levelToStart, and input
                // and deals are turned off until they are set again.
                if(flagTimeOut) {
                    flagTimeOut = false;
                    this.startLevel(this.levelToStart,spriteBatch);
                    this.loadLevelImages();
                    this.initCounterIcon();
                    this.initBoosterIcons();
                    this.layoutHud();
                    this.layoutCounters();
                    canInteract=false;
                    dealActive=false;
                }
            }
        }

        // dealRequested is set by handleTouch and cleared here, and dealHandled stops a second
        // run. Together they make each deal request act at most once, and only while dealActive is
        // set.
        if (dealActive && dealRequested && !this.dealHandled) {
            this.dealHandled = true;
            dealRequested = false;
            if (bonusActive || flagVibrateOn || arrowQueued) {
                // The board is reset to a playable state only when the active slot still has a
                // positive limit. Otherwise nothing changes apart from the console message.
                if (this.ballLimits[this.activeSlot] > 0) {

                    this.dealTimerRunning = false;
                    addUseLocked = addUsePending = true;
                    selectedItem = activeSlot;
                    this.isFading=false;
                    this.endChecked=false;
                    this.ballHeld = false;
                    this.aimLocked = false;
                    this.boardExhausted = false;
                    this.burstIdle = false;
                    bonusShown = false;
                    finished = false;
                    this.gameState.setBoardFull(false);

                    updateSpecialItem();

                } else {
                    System.out.println("Show the deal bar");
                }
            }
        }


        // The isGameActive latch makes sure the board's ball count is added to TOTAL_COUNT only
        // once per finished board.
        if(flagPauseShown && !this.isGameActive) {
            this.isGameActive=true;
            this.preferences.putInteger(game.TOTAL_COUNT, this.preferences.getInteger(game.TOTAL_COUNT, 0) + this.gameState.getScore());
            this.preferences.flush();
            // GPGS_FIRST_TIME_DONE is stored only once the network is connected, and after that this check is skipped.
            // If it is not connected, the method returns before submitScore. Because isGameActive
            // is already true, that pass is not retried, while TOTAL_COUNT has already been
            // increased.
            if (!this.preferences.getBoolean(game.GPGS_FIRST_TIME_DONE, false)) {
                if (!this.analytics.isNetworkConnected())
                    return;
                this.preferences.putBoolean(game.GPGS_FIRST_TIME_DONE, true);
            }

            this.analytics.submitScore(this.preferences.getInteger(game.TOTAL_COUNT, 0));
        }

    }

    // Maps a layout key to its index in the level data.
    private void loadLevelLayout(String layoutKey) {
        int layoutIndex = 0;
        if (!layoutKey.equals(game.LAYOUT_0)) {
            if (layoutKey.equals(game.LAYOUT_1)) {
                layoutIndex = 1;
            } else if (layoutKey.equals(game.LAYOUT_2)) {
                layoutIndex = 2;
            } else if (layoutKey.equals(game.LAYOUT_3)) {
                layoutIndex = 3;
            } else if (layoutKey.equals(game.LAYOUT_4)) {
                layoutIndex = 4;
            } else if (layoutKey.equals(game.LAYOUT_5)) {
                layoutIndex = 5;
            } else if (layoutKey.equals(game.LAYOUT_6)) {
                layoutIndex = 6;
            } else if (layoutKey.equals(game.LAYOUT_7)) {
                layoutIndex = 7;
            } else if (layoutKey.equals(game.LAYOUT_8)) {
                layoutIndex = 8;
            } else if (layoutKey.equals(game.LAYOUT_9)) {
                layoutIndex = 9;
            } else if (layoutKey.equals(game.LAYOUT_10)) {
                layoutIndex = 10;
            } else if (layoutKey.equals(game.LAYOUT_11)) {
                layoutIndex = 11;
            } else if (layoutKey.equals(game.LAYOUT_12)) {
                layoutIndex = 12;
            } else if (layoutKey.equals(game.LAYOUT_13)) {
                layoutIndex = 13;
            } else if (layoutKey.equals(game.LAYOUT_14)) {
                layoutIndex = 14;
            } else if (layoutKey.equals(game.LAYOUT_15)) {
                layoutIndex = 15;
            } else if (layoutKey.equals(game.LAYOUT_16)) {
                layoutIndex = 16;
            } else if (layoutKey.equals(game.LAYOUT_17)) {
                layoutIndex = 17;
            } else if (layoutKey.equals(game.LAYOUT_18)) {
                layoutIndex = 18;
            } else if (layoutKey.equals(game.LAYOUT_19)) {
                layoutIndex = 19;
            } else if (layoutKey.equals(game.LAYOUT_20)) {
                layoutIndex = 20;
            } else if (layoutKey.equals(game.LAYOUT_21)) {
                layoutIndex = 21;
            } else if (layoutKey.equals(game.LAYOUT_22)) {
                layoutIndex = 22;
            } else if (layoutKey.equals(game.LAYOUT_23)) {
                layoutIndex = 23;
            } else if (layoutKey.equals(game.LAYOUT_24)) {
                layoutIndex = 24;
            } else if (layoutKey.equals(game.LAYOUT_25)) {
                layoutIndex = 25;
            } else if (layoutKey.equals(game.LAYOUT_26)) {
                layoutIndex = 26;
            } else if (layoutKey.equals(game.LAYOUT_27)) {
                layoutIndex = 27;
            } else if (layoutKey.equals(game.LAYOUT_28)) {
                layoutIndex = 28;
            } else if (layoutKey.equals(game.LAYOUT_29)) {
                layoutIndex = 29;
            } else if (layoutKey.equals(game.LAYOUT_30)) {
                layoutIndex = 30;
            } else if (layoutKey.equals(game.LAYOUT_31)) {
                layoutIndex = 31;
            } else if (layoutKey.equals(game.LAYOUT_32)) {
                layoutIndex = 32;
            }
        }
        ballRowsA = this.levelData.getBlockedCells(layoutIndex);
        ballColumns = this.levelData.getBoardSize(layoutIndex);

    }

    private void animateCellsIn() {
        // Store positions are applied before the per-item chains are built.
        this.applyStorePositions();

        int index;
        for(index = 0; index < this.itemCount; ++index) {
            this.barImages[index].setScale(0.9F);
            this.cellIconB[index].setScale(0.9F);
            this.cellIconD[index].setScale(0.9F);
            this.buyImages[index].setScale(0.9F);
        }

        // Each item gets one chain covering its four sprites, so all four arrays must hold at
        // least itemCount elements.
        for(index =0; index < this.itemCount; ++index) {
            Timeline.createSequence().beginParallel().push(Tween.to(barImages[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).push(Tween.to(cellIconB[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).push(Tween.to(cellIconD[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).push(Tween.to(buyImages[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).end().start(this.bounceActions);
        }

    }

    private void animateCellsOut() {
        for(int index = 0; index < this.itemCount; ++index) {
            // Each item's chain has moveListener attached, so finishing these animations clears
            // flagShuffleReady.
            Timeline.createSequence().beginParallel().push(Tween.to(barImages[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN)).push(Tween.to(cellIconB[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN)).push(Tween.to(cellIconD[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN)).push(Tween.to(buyImages[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN)).setCallback(moveListener).setCallbackTriggers(TweenCallback.COMPLETE).end().start(this.bounceActions);
        }

    }

    private void createStoreWidgets() {
        this.closeButton = new Sprite(game.atlas.findRegion("close"));
        this.gemIcon = new Sprite(game.atlas.findRegion("storeboardheading"));
        this.addGemButton = new Sprite(game.atlas.findRegion("storeboard"));
        this.storeIcons[0] = new Sprite(game.atlas.findRegion("storegemsselected"));
        this.storeIcons[1] = new Sprite(game.atlas.findRegion("storecombounselected"));
        this.storeIcons[2] = new Sprite(game.atlas.findRegion("storesaleunselected"));
    }

    /**
     * The store board is centred on viewport.position, and the heading's centre sits on the
     * board's top edge. The three store icons are placed in a row 270 below that edge, with icons
     * 0 and 2 set 10 to either side of the centred icon 1. The close button is inset 20 from the
     * right edge and 10 from the top. createStoreWidgets must run first, and cellCoords must have
     * at least three rows of two.
     */
    private void layoutStoreWidgets() {
        this.arrowEnd[0] = this.viewport.position.x - this.addGemButton.getWidth() / 2.0F;
        this.arrowEnd[1] = this.viewport.position.y - this.addGemButton.getHeight() / 2.0F;
        this.dragOffset[0] = this.viewport.position.x - this.gemIcon.getWidth() / 2.0F;
        this.dragOffset[1] = this.arrowEnd[1] + this.addGemButton.getHeight() - this.gemIcon.getHeight() / 2.0F;
        this.cellCoords[1][0] = this.viewport.position.x - this.storeIcons[1].getWidth() / 2.0F;
        this.cellCoords[1][1] = this.viewport.position.y + this.addGemButton.getHeight() / 2.0F - 270.0F;
        this.cellCoords[0][0] = this.cellCoords[1][0] - 10 - this.storeIcons[0].getWidth();
        this.cellCoords[0][1] = this.viewport.position.y + this.addGemButton.getHeight() / 2.0F - 270.0F;
        this.cellCoords[2][0] = this.cellCoords[1][0] + this.storeIcons[1].getWidth() + 10;
        this.cellCoords[2][1] = this.viewport.position.y + this.addGemButton.getHeight() / 2.0F - 270.0F;
        this.closeButtonPos[0] = this.arrowEnd[0] + this.addGemButton.getWidth() - this.closeButton.getRegionWidth() / 2 - 20.0F;
        this.closeButtonPos[1] = this.arrowEnd[1] + this.addGemButton.getHeight() - this.closeButton.getHeight() / 2.0F - 10.0F;
    }

    /**
     * This uses the positions from layoutStoreWidgets, so that method must run first.
     */
    private void positionStoreWidgets() {
        this.addGemButton.setPosition(this.arrowEnd[0], this.arrowEnd[1]);
        this.closeButton.setPosition(this.closeButtonPos[0], this.closeButtonPos[1]);
        this.gemIcon.setPosition(this.dragOffset[0], this.dragOffset[1]);
        this.storeIcons[0].setPosition(this.cellCoords[0][0], this.cellCoords[0][1]);
        this.storeIcons[1].setPosition(this.cellCoords[1][0], this.cellCoords[1][1]);
        this.storeIcons[2].setPosition(this.cellCoords[2][0], this.cellCoords[2][1]);
    }

    private void showStoreBoard() {
        // Positions are applied before the animation chain is built, so it acts on widgets that
        // are already placed.
        this.positionStoreWidgets();
        this.addGemButton.setScale(0.97F);
        this.gemIcon.setScale(0.97F);
        this.storeIcons[0].setScale(0.9F);
        this.storeIcons[1].setScale(0.9F);
        this.storeIcons[2].setScale(0.9F);
        Timeline.createSequence().beginParallel().push(Tween.to(this.addGemButton, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).push(Tween.to(this.gemIcon, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).push(Tween.to(this.closeButton, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).push(Tween.to(this.storeIcons[0], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).push(Tween.to(this.storeIcons[1], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).push(Tween.to(this.storeIcons[2], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).end().start(this.bounceActions);

        // ballTextures, gemIcons, comboTextures and gemBadges must each hold at least gemItemCount
        // sprites.
        for(int index = 0; index < this.gemItemCount; ++index) {
            Timeline.createSequence().beginParallel().push(Tween.to(this.ballTextures[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).push(Tween.to(this.gemIcons[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).push(Tween.to(this.comboTextures[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).push(Tween.to(this.gemBadges[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).end().start(this.bounceActions);
        }

    }

// Store screen: gem, combo and sale panels, their layout and animation, and the touch handling that drives them.


    private int rowCount;
    private int columnCount;
    private int moveCount;

    public Sprite boardSprite;

    private Sprite[] saleBarSprites, saleIconSprites, saleBuyButtons, saleCountSprites;
    private Sprite[] bonusPrices;
    private Sprite[][] ballGrid, bonusSubPrices;
    private Sprite gemIcon, addGemButton, closeButton, bigSaleBanner;

    private String[][] ballLabels, bonusLabels;
    private String[] durationTexts, priceTexts;
    private String gemLabel = "Gem Clicked";
    private String comboEvent = "Combo Clicked";
    private String saleEvent = "Sale Clicked";
    private String currentLevelName;
    private float[] closeButtonPosition;

    /**
     * These flags are static, so they are shared by every GameScreen instance and keep their
     * values when a new screen is built. The static callbacks below can only clear them for that
     * reason.
     */
    private static boolean adShown, dealCompleted, comboTabActive, flagWandArmed,
            flagComboReady, barsVisible, flagShuffleReady,
            ballsFalling, flagLevelLost, addUsePending,
            dragActive, flagChainActive,
            flagScoreDirty, canBuyItem;

    private boolean dealTimerRunning, ballsSettled;

    /**
     * Clears adShown, so touchUp stops routing taps to handleTap once this runs. Only the first
     * chain built in pulseTabs carries it.
     */
    private static TweenCallback onResetFlags = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            adShown = false;
            animateHudIn = false;
        }
    };

    /**
     * Clears flagComboReady. pulseGemItems attaches it to every gem row, so it may run several
     * times; it only assigns false, so repeats change nothing.
     */
    private static TweenCallback onClearHint = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            flagComboReady = false;
        }
    };
    /**
     * Clears barsVisible. It is attached only to the per-entry chains in pulseComboItems, so a
     * combo row with an empty ballGrid entry never triggers it.
     */
    private static TweenCallback onClearBonus = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            barsVisible = false;
        }
    };
    private int saleItemCount;

    /**
     * Runs on a close tap. It builds one chain for the three top controls and the three tabs, then
     * one chain per gem row. The gem rows are always included whatever tab is active, so
     * ballTextures, gemIcons, comboTextures and gemBadges must hold gemItemCount loaded sprites.
     */
    private void pulseTabs() {
        Timeline.createSequence()
                .beginParallel()
                .push(Tween.to(addGemButton, 4, 0.41f)
                        .target(0.96f, 0.96f)
                        .ease(Back.IN))
                .push(Tween.to(gemIcon, 4, 0.41f)
                        .target(0.96f, 0.96f)
                        .ease(Back.IN))
                .push(Tween.to(closeButton, 4, 0.41f)
                        .target(0.96f, 0.96f)
                        .ease(Back.IN))
                .push(Tween.to(storeIcons[0], 4, 0.41f)
                        .target(0.95f, 0.95f)
                        .ease(Back.IN))
                .push(Tween.to(storeIcons[1], 4, 0.41f)
                        .target(0.95f, 0.95f)
                        .ease(Back.IN))
                .push(Tween.to(storeIcons[2], 4, 0.41f)
                        .target(0.95f, 0.95f)
                        .ease(Back.IN))
                .setCallback(onResetFlags)
                .setCallbackTriggers(TweenCallback.COMPLETE)
                .end()
                .start(bounceActions);

        for (int i = 0; i < gemItemCount; i++) {
            Timeline.createSequence()
                    .beginParallel()
                    .push(Tween.to(ballTextures[i], 4, 0.41f)
                            .target(0.95f, 0.95f)
                            .ease(Back.IN))
                    .push(Tween.to(gemIcons[i], 4, 0.41f)
                            .target(0.95f, 0.95f)
                            .ease(Back.IN))
                    .push(Tween.to(comboTextures[i], 4, 0.41f)
                            .target(0.95f, 0.95f)
                            .ease(Back.IN))
                    .push(Tween.to(gemBadges[i], 4, 0.41f)
                            .target(0.95f, 0.95f)
                            .ease(Back.IN))
                    .end()
                    .start(bounceActions);
        }
    }

    /**
     * The arrays must already have at least gemItemCount slots, and game.gemKeys at least
     * gemItemCount entries. Each key is appended to "gemsitemcount" to form the atlas region name.
     */
    private void loadGemItemSprites() {
        for (int i = 0; i < gemItemCount; i++) {
            ballTextures[i] = new Sprite(game.atlas.findRegion("storebar"));
            gemIcons[i] = new Sprite(game.atlas.findRegion("storegem"));
            gemBadges[i] = new Sprite(game.atlas.findRegion("storebuy"));
            comboTextures[i] = new Sprite(
                    game.atlas.findRegion("gemsitemcount" + game.gemKeys[i]));
        }
    }

    /**
     * Rows stack downward from the gem tab's cellCoords[0][1]: the first row sits 20 below it, and
     * each later row sits 10 below the one above. For example, with cellCoords[0][1] = 700 and
     * every bar's getHeight() = 100, row 0 lands at 580 and row 1 at 470.
     */
    private void layoutGemItems() {
        itemPositions = new float[gemItemCount][2];
        ballAngles = new float[gemItemCount][2];
        pricePositions = ballAngles;
        for (int i = 0; i < gemItemCount; i++) {
            // Every row uses ballTextures[0].getWidth() for its x offset, so all rows share one x even if
            // the bars differ.
            itemPositions[i][0] = viewport.position.x - ballTextures[0].getWidth() / 2;
            if (i == 0)
                itemPositions[i][1] = cellCoords[0][1] - 20 - ballTextures[i].getHeight();
            else
                itemPositions[i][1] = itemPositions[i - 1][1] - 10 - ballTextures[i].getHeight();
            // The buy badge's x is the bar's x plus the bar's getWidth(), minus the badge's getWidth(), minus
            // 15. Its y is offset by half the difference of their getHeight() values.
            ballAngles[i][0] = itemPositions[i][0] + ballTextures[i].getWidth() - gemBadges[i].getWidth()
                    - 15;
            ballAngles[i][1] = itemPositions[i][1] + (ballTextures[i].getHeight() / 2)
                    - (gemBadges[i].getHeight() / 2);
        }
    }

    /**
     * Requires layoutGemItems to have run with the current gemItemCount, or the itemPositions rows
     * will not match.
     */
    private void positionGemItems() {
        for (int i = 0; i < gemItemCount; i++) {
            ballTextures[i].setPosition(itemPositions[i][0], itemPositions[i][1]);
            // The icon sits 10 in on both axes from its bar. The count sprite goes half the icon's
            // getWidth() plus 30 beyond the icon's getX().
            gemIcons[i].setPosition(itemPositions[i][0] + 10, itemPositions[i][1] + 10);
            comboTextures[i].setPosition(
                    gemIcons[i].getX() + (gemIcons[i].getWidth() / 2)
                            + 30,
                    gemIcons[i].getY());
            gemBadges[i].setPosition(ballAngles[i][0], ballAngles[i][1]);
        }
    }

    /**
     * Positions are applied before the chains are built, so each chain starts from the laid-out
     * coordinates. setScale(0.9f) is set on all four sprites of each row first.
     */
    private void revealGemItems() {
        positionGemItems();
        for (int i = 0; i < gemItemCount; i++) {
            ballTextures[i].setScale(0.9f);
            gemIcons[i].setScale(0.9f);
            comboTextures[i].setScale(0.9f);
            gemBadges[i].setScale(0.9f);
        }
        for (int i = 0; i < gemItemCount; i++) {
            Timeline.createSequence()
                    .beginParallel()
                    .push(Tween.to(ballTextures[i], 4, 0.41f)
                            .target(1f, 1f)
                            .ease(Back.OUT))
                    .push(Tween.to(gemIcons[i], 4, 0.41f)
                            .target(1f, 1f)
                            .ease(Back.OUT))
                    .push(Tween.to(comboTextures[i], 4, 0.41f)
                            .target(1f, 1f)
                            .ease(Back.OUT))
                    .push(Tween.to(gemBadges[i], 4, 0.41f)
                            .target(1f, 1f)
                            .ease(Back.OUT))
                    .end()
                    .start(bounceActions);
        }
    }

    private void pulseGemItems() {
        for (int i = 0; i < gemItemCount; i++) {
            Timeline.createSequence()
                    .beginParallel()
                    .push(Tween.to(ballTextures[i], 4, 0.41f)
                            .target(0.95f, 0.95f)
                            .ease(Back.IN))
                    .push(
                            Tween.to(gemIcons[i], 4, 0.41f)
                                    .target(0.95f, 0.95f)
                                    .ease(Back.IN))
                    .push(
                            Tween.to(comboTextures[i], 4, 0.41f)
                                    .target(0.95f, 0.95f)
                                    .ease(Back.IN))
                    .push(
                            Tween.to(gemBadges[i], 4, 0.41f)
                                    .target(0.95f, 0.95f)
                                    .ease(Back.IN))
                    .setCallback(onClearHint)
                    .setCallbackTriggers(TweenCallback.COMPLETE)
                    .end()
                    .start(bounceActions);
        }
    }

    /**
     * Every ballLabels[i][j] must equal one of the five combo constants; otherwise ballGrid[i][j]
     * keeps its previous value. ballGrid[i].length drives the inner loop, so ballLabels[i] and
     * bonusLabels[i] need at least that many entries.
     */
    private void loadComboItemSprites() {
        for (int i = 0; i < activeIndex; i++) {
            badgeSprites[i] = new Sprite(game.atlas.findRegion("storebar"));
            bonusPrices[i] = new Sprite(game.atlas.findRegion("storebuy"));
            for (int j = 0; j < ballGrid[i].length; j++) {
                if (ballLabels[i][j].equals(game.comboHammer)) {
                    ballGrid[i][j] = new Sprite(
                            game.atlas.findRegion("storecombohammer"));
                } else if (ballLabels[i][j].equals(game.comboArrow)) {
                    ballGrid[i][j] = new Sprite(
                            game.atlas.findRegion("storecomboarrow"));
                } else if (ballLabels[i][j].equals(game.comboWand)) {
                    ballGrid[i][j] = new Sprite(
                            game.atlas.findRegion("storecombomagicwand"));
                } else if (ballLabels[i][j].equals(game.comboStopSpawn)) {
                    ballGrid[i][j] = new Sprite(
                            game.atlas.findRegion("storecombostopspawn"));
                } else if (ballLabels[i][j].equals(game.comboDestroy)) {
                    ballGrid[i][j] = new Sprite(
                            game.atlas.findRegion("storecombodestroy"));
                }
                bonusSubPrices[i][j] = new Sprite(
                        game.atlas.findRegion("comboitemcount" + bonusLabels[i][j]));
            }
        }
    }

    /**
     * Same stacking rule as layoutGemItems, built from badgeSprites and bonusPrices. It overwrites
     * the shared itemPositions and ballAngles.
     */
    private void layoutComboItems() {
        itemPositions = new float[activeIndex][2];
        ballAngles = new float[activeIndex][2];
        pricePositions = ballAngles;
        for (int i = 0; i < activeIndex; i++) {
            itemPositions[i][0] = viewport.position.x - badgeSprites[0].getWidth() / 2;
            if (i == 0)
                itemPositions[i][1] = cellCoords[0][1] - 20 - badgeSprites[i].getHeight();
            else
                itemPositions[i][1] = itemPositions[i - 1][1] - 10 - badgeSprites[i].getHeight();
            ballAngles[i][0] = itemPositions[i][0] + badgeSprites[i].getWidth() - bonusPrices[i].getWidth()
                    - 15;
            ballAngles[i][1] = itemPositions[i][1] + (badgeSprites[i].getHeight() / 2)
                    - (bonusPrices[i].getHeight() / 2);
        }
    }

    /**
     * Entry j's x is the row's x plus (j + 1) * 10 plus j times twice its own getWidth(). Entry 0 gets an
     * extra 20. With getWidth() = 40, entry 0 lands 30 in and entry 1 lands 100 in. The doubled getWidth()
     * leaves room for the count sprite, which is placed getWidth() + 10 past the entry's getX().
     */
    private void positionComboItems() {
        for (int i = 0; i < activeIndex; i++) {
            badgeSprites[i].setPosition(itemPositions[i][0], itemPositions[i][1]);
            for (int j = 0; j < ballGrid[i].length; j++) {
                if (j == 0) {
                    ballGrid[i][j].setPosition(itemPositions[i][0] + 20 + (j + 1) * 10
                            + j * (ballGrid[i][j].getWidth() + ballGrid[i][j].getWidth()), itemPositions[i][1]
                            + (badgeSprites[i].getHeight() / 2) - (ballGrid[i][j].getHeight() / 2));
                    bonusSubPrices[i][j].setPosition(ballGrid[i][j].getX() + ballGrid[i][j].getWidth() + 10,
                            ballGrid[i][j].getY());
                } else {
                    ballGrid[i][j].setPosition(itemPositions[i][0] + (j + 1) * 10 + j
                            * (ballGrid[i][j].getWidth() + ballGrid[i][j].getWidth()), itemPositions[i][1]
                            + (badgeSprites[i].getHeight() / 2) - (ballGrid[i][j].getHeight() / 2));
                    bonusSubPrices[i][j].setPosition(ballGrid[i][j].getX() + ballGrid[i][j].getWidth() + 10,
                            ballGrid[i][j].getY());
                }
            }
            bonusPrices[i]
                    .setPosition(ballAngles[i][0], ballAngles[i][1]);
        }
    }

    /**
     * Positions first, then setScale(0.9f) on each row sprite and each entry, then separate chains for
     * the row and for every entry.
     */
    private void revealComboItems() {
        positionComboItems();
        for (int i = 0; i < activeIndex; i++) {
            badgeSprites[i].setScale(0.9f);
            bonusPrices[i].setScale(0.9f);
            for (int j = 0; j < ballGrid[i].length; j++) {
                ballGrid[i][j].setScale(0.9f);
                bonusSubPrices[i][j].setScale(0.9f);
            }
        }
        for (int i = 0; i < activeIndex; i++) {
            Timeline.createSequence()
                    .beginParallel()
                    .push(Tween.to(badgeSprites[i], 4, 0.41f)
                            .target(1f, 1f)
                            .ease(Back.OUT))
                    .push(
                            Tween.to(bonusPrices[i], 4, 0.41f)
                                    .target(1f, 1f)
                                    .ease(Back.OUT))
                    .end()
                    .start(bounceActions);

            for (int j = 0; j < ballGrid[i].length; j++) {
                Timeline.createSequence()
                        .beginParallel()
                        .push(Tween.to(ballGrid[i][j], 4, 0.41f)
                                .target(1f, 1f)
                                .ease(Back.OUT))
                        .push(
                                Tween.to(bonusSubPrices[i][j], 4, 0.41f)
                                        .target(1f, 1f)
                                        .ease(Back.OUT))
                        .end()
                        .start(bounceActions);
            }
        }
    }

    /**
     * Row chains carry no callback; only the per-entry chains carry onClearBonus.
     */
    private void pulseComboItems() {
        for (int i = 0; i < activeIndex; i++) {
            Timeline.createSequence()
                    .beginParallel()
                    .push(Tween.to(badgeSprites[i], 4, 0.41f)
                            .target(0.95f, 0.95f)
                            .ease(Back.IN))
                    .push(
                            Tween.to(bonusPrices[i], 4, 0.41f)
                                    .target(0.95f, 0.95f)
                                    .ease(Back.IN))
                    .end()
                    .start(bounceActions);

            for (int j = 0; j < ballGrid[i].length; j++) {
                Timeline.createSequence()
                        .beginParallel()
                        .push(Tween.to(ballGrid[i][j], 4, 0.41f)
                                .target(0.95f, 0.95f)
                                .ease(Back.IN))
                        .push(
                                Tween.to(bonusSubPrices[i][j], 4, 0.41f)
                                        .target(0.95f, 0.95f)
                                        .ease(Back.IN))
                        .setCallback(onClearBonus)
                        .setCallbackTriggers(TweenCallback.COMPLETE)
                        .end()
                        .start(bounceActions);
            }
        }
    }

    /**
     * Each getter returns an index, or a negative value when there is nothing to apply. A gem
     * purchase and a sale purchase in the same call both add to the stored gem total.
     */
    private void applyPurchases() {
        int eggIndex = analytics.getLifeCount();
        if (eggIndex >= 0) {
            System.out.println("gemsCount before buying : "
                    + preferences.getInteger(game.gemsKey));
            // Read, add, write: a stored 120 plus a gemAmounts entry of 50 stores 170.
            preferences.putInteger(game.gemsKey,
                    preferences.getInteger(game.gemsKey)
                            + game.gemAmounts[eggIndex]);
            preferences.flush();
            System.out.println("gemsCount after  buying : "
                    + preferences.getInteger(game.gemsKey));
        }
        int healIndex = analytics.getGemCount();
        if (healIndex >= 0) {
            String keyX;
            String keyY;
            // Each combo pack grants two item keys through buyItem. Indices outside 0 to 4 fall
            // through the switch and grant nothing.
            switch (healIndex) {
                case 0:
                    keyX = game.hammerKey;
                    keyY = game.wandKey;
                    buyItem(healIndex, keyX, keyY);
                    break;
                case 1:
                    keyX = game.hammerKey;
                    keyY = game.arrowKey;
                    buyItem(healIndex, keyX, keyY);
                    break;
                case 2:
                    keyX = game.wandKey;
                    keyY = game.arrowKey;
                    buyItem(healIndex, keyX, keyY);
                    break;
                case 3:
                    keyX = game.stopSpawnKey;
                    keyY = game.destroyKey;
                    buyItem(healIndex, keyX, keyY);
                    break;
                case 4:
                    keyX = game.destroyKey;
                    keyY = game.wandKey;
                    buyItem(healIndex, keyX, keyY);
                    break;
            }
        }
        int saleIndex = analytics.getAttemptCount();
        if (saleIndex >= 0) {
            System.out.println("gemsCount before buying : "
                    + preferences.getInteger(game.gemsKey));
            System.out.println("gemsCount before buying+ sale item gem : "
                    + game.gemAmounts[game.saleGemIndex[saleIndex]]);
            // saleGemIndex maps a sale index to a gemAmounts index, so the sale amount comes from
            // the same table as plain gem purchases.
            preferences.putInteger(game.gemsKey,
                    preferences.getInteger(game.gemsKey)
                            + game.gemAmounts[game.saleGemIndex[saleIndex]]);
            preferences.flush();
            System.out.println("gemsCount after  buying : "
                    + preferences.getInteger(game.gemsKey));
        }
    }

    /**
     * Checks run in a fixed order: close button, then the three tabs, then the buy buttons of the
     * active panel. A tap on a tab never also counts as a buy.
     */
    private void handleTap(float screenX, float screenY) {
        // Close pulses the tabs plus the panel picked by the flags. The sale panel uses
        // animateCellsOut instead of a pulse.
        if (isInside(screenX, screenY, closeButtonPosition[0], closeButtonPosition[1], closeButton)) {
            pulseTabs();
            if (dealCompleted) {
                pulseGemItems();
            } else if (comboTabActive) {
                pulseComboItems();
            } else if (flagWandArmed) {
                animateCellsOut();
            }
        } else if (isInside(screenX, screenY, cellCoords[0][0], cellCoords[0][1],
                storeIcons[0])) {
            playClickSound();
            // Event text uses levelIndex + 1, so level index 0 is reported as "Level 1".
            analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex + 1)
                    + " " + gemLabel);
            analytics.sendEventWithLabel(game.analyticsCategory,
                    "Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + gemLabel);
            // Each tab tap sets exactly one of dealCompleted, comboTabActive and flagWandArmed.
            // The buy handling below depends on that.
            dealCompleted = true;
            comboTabActive = false;
            flagWandArmed = false;
            // All three tab regions are replaced on every tab tap, so only the tapped tab shows
            // its "selected" region.
            storeIcons[0].setRegion(new TextureRegion(
                    game.atlas.findRegion("storegemsselected")));
            storeIcons[1].setRegion(new TextureRegion(
                    game.atlas.findRegion("storecombounselected")));
            storeIcons[2].setRegion(new TextureRegion(
                    game.atlas.findRegion("storesaleunselected")));
            storeIcons[0].setScale(0.9f);
            Tween.to(storeIcons[0], 4, 0.81f)
                    .target(1f, 1f)
                    .ease(Bounce.OUT)
                    .start(bounceActions);
            flagComboReady = false;
        } else if (isInside(screenX, screenY, cellCoords[1][0], cellCoords[1][1],
                storeIcons[1])) {
            playClickSound();
            analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex + 1)
                    + " " + comboEvent);
            analytics.sendEventWithLabel(game.analyticsCategory,
                    "Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + comboEvent);
            dealCompleted = false;
            comboTabActive = true;
            flagWandArmed = false;
            storeIcons[0].setRegion(new TextureRegion(
                    game.atlas
                            .findRegion("storegemsunselected")));
            storeIcons[1].setRegion(new TextureRegion(
                    game.atlas.findRegion("storecomboselected")));
            storeIcons[2].setRegion(new TextureRegion(
                    game.atlas.findRegion("storesaleunselected")));
            storeIcons[1].setScale(0.9f);
            Tween.to(storeIcons[1], 4, 0.81f)
                    .target(1f, 1f)
                    .ease(Bounce.OUT)
                    .start(bounceActions);
            barsVisible = false;
        } else if (isInside(screenX, screenY, cellCoords[2][0], cellCoords[2][1],
                storeIcons[2])) {
            playClickSound();
            analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex + 1)
                    + " " + saleEvent);
            analytics.sendEventWithLabel(game.analyticsCategory,
                    "Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + saleEvent);
            dealCompleted = false;
            comboTabActive = false;
            flagWandArmed = true;
            storeIcons[0].setRegion(new TextureRegion(
                    game.atlas.findRegion("storegemsunselected")));
            storeIcons[1].setRegion(new TextureRegion(
                    game.atlas.findRegion("storecombounselected")));
            storeIcons[2].setRegion(new TextureRegion(
                    game.atlas.findRegion("storesaleselected")));
            storeIcons[2].setScale(0.9f);
            Tween.to(storeIcons[2], 4, 0.81f)
                    .target(1f, 1f)
                    .ease(Bounce.OUT)
                    .start(bounceActions);
            flagShuffleReady = false;
            // The sale arrays are reallocated on every sale tab tap, sized by getStageCount().
            itemCount = saleItemCount = getStageCount();
            if (saleItemCount > 0) {
                saleBarSprites = new Sprite[saleItemCount];
                saleIconSprites = new Sprite[saleItemCount];
                saleBuyButtons = new Sprite[saleItemCount];
                saleCountSprites = new Sprite[saleItemCount];
                durationTexts = getDurationTexts();
                barImages = saleBackgrounds = saleBarSprites;
                cellIconB = saleIcons = saleIconSprites;
                buyImages = saleBadges = saleBuyButtons;
                cellIconD = saleButtons = saleCountSprites;
                priceTexts = getPriceTexts();
            } else {
                // No sale items: show the Big Sale banner in the middle of the screen
                bigSaleBanner = new Sprite(
                        game.atlas
                                .findRegion("bigsale"));
                bigSaleBanner.setPosition(viewport.position.x - bigSaleBanner.getWidth() / 2,
                        viewport.position.y - bigSaleBanner.getHeight() / 2);
                bigSaleBanner.setScale(0.9f);
                Tween.to(bigSaleBanner, 4, 0.81f)
                        .target(1f, 1f)
                        .ease(Bounce.OUT)
                        .start(bounceActions);

            }
        } else if (!dealCompleted) {
            if (comboTabActive) {
                for (int i = 0; i < activeIndex; i++) {
                    if (isInside(screenX, screenY, ballAngles[i][0], ballAngles[i][1],
                            bonusPrices[i])) {
                        playClickSound();
                        analytics.trackScreen("Game Screen - Level "
                                + Integer.toString(levelIndex + 1) + " " + game.badgeNames[i]
                                + " buy clicked");
                        analytics
                                .sendEventWithLabel(game.analyticsCategory,
                                        "Game Screen - Level " + Integer.toString(levelIndex + 1)
                                                + " " + game.badgeNames[i] + " buy clicked");
                        bonusPrices[i].setScale(0.9f);
                        Tween.to(bonusPrices[i], 4, 0.81f)
                                .target(1f, 1f)
                                .ease(Bounce.OUT)
                                .start(bounceActions);
                        analytics.openStore(game.badgeNames[i]);
                        // Stop at the first hit, so one tap opens at most one store entry.
                        break;
                    }
                }
            } else if (flagWandArmed) {
                // Hit-tests use ballAngles, so they follow whichever layout last filled it.
                for (int i = 0; i < saleItemCount; i++) {
                    if (isInside(screenX, screenY, ballAngles[i][0], ballAngles[i][1],
                            saleBuyButtons[i])) {
                        playClickSound();
                        analytics.trackScreen("Game Screen - Level "
                                + Integer.toString(levelIndex + 1) + " " + game.comboItemNames[i]
                                + " buy clicked");
                        analytics
                                .sendEventWithLabel(game.analyticsCategory,
                                        "Game Screen - Level " + Integer.toString(levelIndex + 1)
                                                + " " + game.comboItemNames[i] + " buy clicked");
                        saleBuyButtons[i].setScale(0.9f);
                        Tween.to(saleBuyButtons[i], 4, 0.81f)
                                .target(1f, 1f)
                                .ease(Bounce.OUT)
                                .start(bounceActions);
                        analytics.openStore(game.comboItemNames[i]);
                        break;
                    }
                }
            }
        } else {
            // Gem buy hit-tests use the same ballAngles coordinates that positionGemItems placed
            // gemBadges at.
            for (int i = 0; i < gemItemCount; i++) {
                if (isInside(screenX, screenY, ballAngles[i][0], ballAngles[i][1],
                        gemBadges[i])) {
                    playClickSound();
                    analytics.trackScreen("Game Screen - Level "
                            + Integer.toString(levelIndex + 1) + " " + game.gemItemNames[i]
                            + " buy clicked");
                    analytics.sendEventWithLabel(game.analyticsCategory,
                            "Game Screen - Level " + Integer.toString(levelIndex + 1) + " "
                                    + game.gemItemNames[i] + " buy clicked");
                    gemBadges[i].setScale(0.9f);
                    Tween.to(gemBadges[i], 4, 0.81f)
                            .target(1f, 1f)
                            .ease(Bounce.OUT)
                            .start(bounceActions);
                    analytics.openStore(game.gemItemNames[i]);
                    break;
                }
            }
        }
    }

    /**
     * Every handler receives the unprojected touched.a and touched.b, never the raw screen ints.
     * The branches are exclusive and checked in priority order.
     */
    private void touchUp(int screenX, int screenY) {
        Vector3 touched = new Vector3(screenX, screenY, 0);
        viewport.unproject(touched);
        // Until the game starts only the instruction board, or the help opened from it, takes touches.
        if (!ballsFalling) {
            if (flagBallsFalling) {
                if (flagChainActive) {
                    handleTouch(touched.x, touched.y);
                } else {
                    onTouch(touched);
                }
            } else {
                return;
            }
        } else if (flagScoreDirty) {
            handleMenuTouch(touched);
        } else if (dragActive) {
            onSettingsTouched(touched.x, touched.y);
        } else if (!flagChainActive) {
            // A running deal timer overrides the store and every later branch.
            // game.rewardPopupActive picks which handler gets the touch.
            if (dealTimerRunning) {
                if (game.rewardPopupActive) {
                    handleRewardTouch(touched.x, touched.y);
                } else {
                    handleDrag(touched.x, touched.y);
                }
            } else if (adShown) {
                handleTap(touched.x, touched.y);
            } else if (addUsePending) {
                if (ballsSettled) {
                    handleBoosterUse(touched);
                } else if (ballLimits[activeSlot] > 0
                        && canBuyItem) {
                    handleTouch(touched);
                }
            } else {
                handleLevelTouch(touched);
            }
        } else
            handleTouch(touched.x, touched.y);
    }

/**
 * The screen's mode flags are static, so they are shared by every GameScreen instance and keep
 * their values when a new one is built. Each mode must be cleared explicitly.
 */
    private static boolean lockHintPending;
    private static boolean flagGameOver;
    // The help screen has slid in: its tutorial animation may run (drawFrame).
    private static TweenCallback onGameOver = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == TweenCallback.COMPLETE) {
                GameScreen.flagGameOver = true;
            }
        }
    };
    // The pause menu has slid out: it is closed, and its exit button leaves the level (drawFrame).
    private static TweenCallback onMoveEnd = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == TweenCallback.COMPLETE) {
                GameScreen.flagScoreDirty = false;
                if (GameScreen.backRequested) {
                    GameScreen.fillPending = true;
                }
            }
        }
    };
    // The retry button's press has played: renderFrame replays the level.
    private static TweenCallback onFinalMove = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == TweenCallback.COMPLETE) {
                GameScreen.bonusShown = true;
            }
        }
    };
    private boolean statsReady;
    private float timeElapsed;
    private static boolean hidePauseBackdrop;
    private static boolean flagLevelStart;
    private int[][] boardGrid;
    private int stateCounter;
    public Sprite headerSprite;
    private Sprite settingsTitle;
    private Sprite[] useBoosterButtons;
    private Sprite buttonReplay;
    public Sprite footerSprite;
    private Texture backgroundTexture;
    private boolean boosterApplied;
    private BitmapFont smallFont;
    private BitmapFont fontLarge;
    public Sprite panelSprite;
    private Sprite iconRate;
    private boolean resultShown;
    private String gemClickedLabel = "Gem Clicked";
    private TweenManager popupActions = new TweenManager();
    private TweenManager hintActions = new TweenManager();
    private TweenManager panelActions = new TweenManager();
    private TweenManager iconActions = new TweenManager();
    private float[] dealOffsets;
    private float[] inviteButtonPos;

    /**
     * Only one mode is drawn per frame, picked in this priority: flagScoreDirty, fillPending,
     * dragActive, flagChainActive, adShown, addUsePending. A lower flag left set has no effect while a
     * higher one is true.
     */
    private void drawFrame(SpriteBatch batch) {
        if (GameScreen.flagScoreDirty) {
            batch.draw(this.backgroundTexture, 0.0f, 0.0f, game.screenWidth, game.screenHeight);
            // Each queue is updated before the sprites it moves are drawn, so they show this
            // frame's tween values.
            this.enterTimeline.update(Gdx.graphics.getDeltaTime());
            this.gameOverPanel.draw(batch);
            this.gameOverRetry.draw(batch);
            this.gameOverMenu.draw(batch);
            this.exitButton.draw(batch);
        } else if (GameScreen.fillPending) {
            // With fillPending set, this frame leaves the screen instead of drawing.
            goToNextScreen();
        } else if (GameScreen.dragActive) {
            batch.draw(this.backgroundTexture, 0.0f, 0.0f, game.screenWidth, game.screenHeight);
            // The settings screen is drawn over the pause menu unless hidePauseBackdrop is set.
            drawPanel(batch);
            this.buttonActions.update(Gdx.graphics.getDeltaTime());
            this.centerIcon.draw(batch);
            this.subtitleImage.draw(batch);
            this.settingsTitle.draw(batch);
            this.buttonPlay.draw(batch);
            this.buttonReplay.draw(batch);
            this.buttonPause.draw(batch);
            this.fadeTween.update(Gdx.graphics.getDeltaTime());
            this.buttonSound.draw(batch);
            this.buttonMusic.draw(batch);
            this.buttonHelp.draw(batch);
            this.footerIcon.draw(batch);
        } else if (GameScreen.flagChainActive) {
            batch.draw(this.backgroundTexture, 0.0f, 0.0f, game.screenWidth, game.screenHeight);
            this.endEffects.update(Gdx.graphics.getDeltaTime());
            this.fruitIconA.draw(batch);
            this.fruitIconB.draw(batch);
            this.fruitIconC.draw(batch);
            this.fruitIconD.draw(batch);
            this.helpVideoButton.draw(batch);
            this.cellFrameSprites[0].draw(batch);
            this.cellFrameSprites[1].draw(batch);
            this.cellFrameSprites[2].draw(batch);
            this.fruitIconE.draw(batch);
            this.arrowIcon.draw(batch);
            this.bubbleSprite.draw(batch);
            for (Sprite sprite : this.boardSprites) {
                sprite.draw(batch);
            }
            this.arrowSprites[0].draw(batch);
            this.arrowSprites[1].draw(batch);
            Sprite[] icons = this.ballIcons;
            int length = icons.length;
            for (int i = 0; i < length; i++) {
                icons[i].draw(batch);
            }
            if (GameScreen.flagGameOver) {
                // The animation advances only after the whole chain screen has been drawn.
                advanceAnimation();
            }
        } else if (GameScreen.adShown) {
            drawStore(batch);
        } else if (GameScreen.addUsePending) {
            // A booster is pending, and exactly one of three views is chosen. If the booster's
            // limit is used up, the lock hint shows. If its count is zero or canBuyItem is set,
            // the purchase panel shows. Otherwise nothing is drawn here.
            if (this.ballsSettled) {
                useSelectedItem(batch);
            } else if (this.ballLimits[this.activeSlot] <= 0) {
                // The lock hint is drawn only while flagFadeOut is set. Otherwise a locked booster
                // draws nothing.
                if (GameScreen.flagFadeOut) {
                    this.lockIconActions.update(Gdx.graphics.getDeltaTime());
                    this.iconInvite.draw(batch);
                    this.iconRate.draw(batch);
                    this.glyphLayout.setText(this.smallFont, this.boosterExhaustedMessages[this.activeSlot]);
                    this.smallFont.draw(batch, this.boosterExhaustedMessages[this.activeSlot], this.iconInvite.getX() + 236.0f, (this.iconInvite.getY() + this.iconInvite.getHeight()) - 81.0f);
                    // The flag is cleared before hideLockIcon, so the hide is started once per
                    // request rather than every frame.
                    if (GameScreen.lockHintPending) {
                        GameScreen.lockHintPending = false;
                        hideLockIcon();
                    }
                }
            } else if (this.ballCounts[this.activeSlot] <= 0 || GameScreen.canBuyItem) {
                batch.draw(this.backgroundTexture, 0.0f, 0.0f, game.screenWidth, game.screenHeight);
                this.bannerActions.update(Gdx.graphics.getDeltaTime());
                this.iconMusic.draw(batch);
                this.dealBoardHeading.draw(batch);
                this.addGems.draw(batch);
                this.storeCloseButton.draw(batch);
                // There are exactly three offers. dealBars, dealSprites, gemSprites, buyIcons,
                // cellStates, gridPosC and dealBarPositions each need at least three entries.
                int i2 = 0;
                while (i2 < 3) {
                    this.dealBars[i2].draw(batch);
                    this.dealSprites[i2].draw(batch);
                    this.gemSprites[i2].draw(batch);
                    this.buyIcons[i2].draw(batch);
                    // For example, a cellStates value of 50 reads "Spend 50 Gems".
                    String str = "Spend " + Integer.toString(this.cellStates[i2]) + " Gems";
                    // glyphLayout must be filled with this exact string first, because its height is
                    // read for the text offset on the next line.
                    this.glyphLayout.setText(this.fontLarge, str);
                    this.fontLarge.draw(batch, str, this.gridPosC[i2][0] + this.gemSprites[i2].getWidth() + 70.0f, this.dealBarPositions[i2][1] + (this.dealBars[i2].getHeight() / 2.0f) + (this.glyphLayout.height / 2.0f));
                    i2++;
                }
                // Only the first offer's price is compared, so the shortage text shows when the
                // balance is below cellStates[0].
                if (this.preferences.getInteger(game.gemsKey) < this.cellStates[0]) {
                    drawNotEnoughGems(batch);
                }
            }
        }
    }

    /**
     * Touches outside the selected booster's use button are ignored and leave the booster pending.
     * A touch inside clears the pending state first. The booster is then applied only if the point
     * is also on the board, and cancelled otherwise.
     */
    private void handleBoosterUse(Vector3 touch) {
        if (isInside(touch.x, touch.y, this.useBoosterButtons[this.activeSlot].getX(), this.useBoosterButtons[this.activeSlot].getY(), this.useBoosterButtons[this.activeSlot])) {
            GameScreen.addUsePending = false;
            this.boosterApplied = true;
            if (this.boardView.contains(touch.x, touch.y)) {
                handleTouchAction(touch, true);
            } else {
                cancelBoosterUse();
            }
        }
    }

    private void handleDrag(float x, float y) {
        // All pressed states are cleared before any hit test, so no button stays pressed after
        // release.
        this.isPressed = false;
        GameScreen.boardTouched = false;
        for (int i = 0; i < this.ballPressed.length; i++) {
            this.ballPressed[i] = false;
        }
        // This hit box is centred at screenWidth/2 + centerIcon.getRegionWidth()/2 and screenHeight/2 +
        // centerIcon.getRegionHeight()/2, reaching subtitleImage.getRegionWidth() and getRegionHeight() each way. For example, width 720, q
        // 400 and a subtitle q of 60 give x from 500 to 620.
        if (x >= game.screenWidth / 2 + this.centerIcon.getRegionWidth() / 2 - this.subtitleImage.getRegionWidth() && x <= game.screenWidth / 2 + this.centerIcon.getRegionWidth() / 2 + this.subtitleImage.getRegionWidth()
                && y >= game.screenHeight / 2 + this.centerIcon.getRegionHeight() / 2 - this.subtitleImage.getRegionHeight() && y <= game.screenHeight / 2 + this.centerIcon.getRegionHeight() / 2 + this.subtitleImage.getRegionHeight()) {
            GameScreen.boardTouched = true;
            animateSettle();
        } else if (isInside(x, y, this.arrowStart[0], this.arrowStart[1], game.rewardedVideoButton)) {
            // The button is set to 0.7 and tweened back to 1.0 over 0.5 on arrowActions, which
            // drawBoardHud updates.
            game.rewardedVideoButton.setScale(0.7f);
            Tween.to(game.rewardedVideoButton, 4, 0.5f).target(1.0f, 1.0f).ease(Bounce.OUT).start(this.arrowActions);
            // Clearing initialized makes drawResults run its one-time setup and gem credit again
            // on the next reward.
            if (game.rewardedVideoLoaded) {
                game.rewardPopupActive = false;
                this.initialized = false;
                this.initialized = false;
                playClickSound();
                this.analytics.showRewardedVideo(game.rewardedAdTag);
            }
        } else {
            // This is the negation of the test in drawBoardHud that shows actionSprite, apart from
            // bonusRound. Keep the two in step.
            if (this.boardExhausted ? this.pickedIdx <= -1 : (!this.ballHeld && !this.aimLocked || !this.levelData.getEnabledItems(this.levelIndex)[0] || this.ballLimits[this.activeSlot] <= 0)) {
                // In a bonus round, the power, button and cell handlers all run, and the return
                // skips the second handleButtonTouch below.
                if (this.bonusRound) {
                    onAddPowerTouched(x, y);
                    handleButtonTouch(x, y);
                    handleCellTap(x, y);
                    return;
                }
                // This is an exact float comparison. The power touch is skipped only when the
                // invite button sits exactly centred. For example, width 720 and a button width of
                // 200 give 260.
                if (this.inviteButtonPos[0] != game.screenWidth / 2 - this.buttonInvite.getWidth() / 2.0f) {
                    onAddPowerTouched(x, y);
                }
            } else {
                onAddPowerTouched(x, y);
            }
            handleButtonTouch(x, y);
        }
    }

    // Pause menu drawn underneath the settings screen.
    private void drawPanel(SpriteBatch batch) {
        if (!GameScreen.hidePauseBackdrop) {
            this.enterTimeline.update(Gdx.graphics.getDeltaTime());
            this.gameOverPanel.draw(batch);
            this.gameOverRetry.draw(batch);
            this.gameOverMenu.draw(batch);
            this.exitButton.draw(batch);
        }
    }

    private void handleMenuTouch(Vector3 touchPos) {
        // Hit tests use the stored positions, not the sprites' own, and the first match wins.
        // Every branch clears the touch state before hiding the pause menu.
        if (isInside(touchPos.x, touchPos.y, this.comboStep, this.chainStep, this.exitButton)) {
            GameScreen.backRequested = true;
            playClickSound();
            hidePauseMenu();
        } else if (isInside(touchPos.x, touchPos.y, this.gemsEarned, this.menuY, this.gameOverPanel)) {
            GameScreen.flagLevelStart = true;
            playClickSound();
            hidePauseMenu();
        } else if (isInside(touchPos.x, touchPos.y, this.playX, this.playY, this.gameOverRetry)) {
            GameScreen.dragActive = true;
            playClickSound();
            loadToggles();
            // initSettingsPopup runs only when autoPlay is false. Otherwise only the toggles are
            // laid out again.
            if (!this.autoPlay) {
                initSettingsPopup();
            } else {
                layoutSettingsToggles();
            }
            hidePauseMenu();
            animateButtonsIn();
        } else if (isInside(touchPos.x, touchPos.y, this.bonusStep, this.helpTargetY, this.gameOverMenu)) {
            GameScreen.flagChainActive = true;
            playClickSound();
            // Level numbers in these labels are 1-based (levelIndex + 1).
            this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.helpLabel);
            this.analytics.sendEventWithLabel(game.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.helpLabel);
            // initHelpScreen runs only when helpScreenLoaded is false.
            if (!this.helpScreenLoaded) {
                initHelpScreen();
            }
            hidePauseMenu();
            animateLayout();
        }
    }

    /**
     * A cell counts as a wall only if a tile matches both column and row and has at least one wall
     * hit. The first match returns.
     */
    private boolean isWallAt(int x, int y) {
        for (Tile t : this.ballList) {
            if (t.getColumn() == x && t.getRow() == y && t.getLayers() > 0) {
                System.out.println("Cell is a Wall");
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a value from 0 to range - 1. Random.nextInt throws IllegalArgumentException when
     * range is zero or negative.
     */
    private int randomInt(int range) {
        Random rand = new Random();
        return rand.nextInt(range);
    }

    /**
     * Only the first slot hit is handled, because the method returns after it. Overlapping slots
     * fire the lower index.
     */
    private void handleCellTap(float x, float y) {
        for (int i = 0; i < this.explodeTextures.length; i++) {
            if (isInside(x, y, this.barSizes[i][0], this.barSizes[i][1], this.explodeTextures[i])) {
                selectedSlot = i;
                this.ballPressed[i] = true;
                this.levelFlags[i] = false;
                this.explodeTextures[i].setScale(0.81f);
                // onSlotUsed runs from this tween on hammerActions, which is updated only in the
                // bonus-round branch of drawBoardHud.
                Tween.to(this.explodeTextures[i], 4, 0.5f).target(1.0f, 1.0f).ease(Bounce.OUT).setCallback(GameScreen.markSelectedSlot).setCallbackTriggers(TweenCallback.COMPLETE).start(this.hammerActions);
                // Slots 0 and 1 share the rewarded-ad path. Indexes above 4 get the tween but no
                // action.
                if (selectedSlot == 0 || selectedSlot == 1) {
                    this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.leaderboardEvent);
                    this.analytics.sendEventWithLabel(game.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.leaderboardEvent);
                    this.analytics.showLeaderboard();
                } else if (selectedSlot == 2) {
                    this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.inviteEvent);
                    this.analytics.sendEventWithLabel(game.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.inviteEvent);
                    this.analytics.sendAppInvite("Invite");
                } else if (selectedSlot == 3) {
                    this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.shareEvent);
                    this.analytics.sendEventWithLabel(game.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.shareEvent);
                    this.analytics.shareOnFacebook("Cleared Level-" + Integer.toString(this.levelIndex + 1), "Color of the balls matters more. Lets break the goal and go higher !");
                } else if (selectedSlot == 4) {
                    this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.faceBookInviteEvent);
                    this.analytics.sendEventWithLabel(game.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.faceBookInviteEvent);
                    this.analytics.shareViaApps(this.promoText);
                }
                return;
            }
        }
    }

    private void drawBoardHud(SpriteBatch batch) {
        // The HUD is drawn only while the board is clear. Otherwise this method draws nothing.
        if (this.gameState.isBoardClear()) {
            if (!addUseLocked) {
                checkLevelComplete();
                checkGoalsMet();
                computeStars();
                starCount = activeSlots;
            }
            // A life is spent only once per finished level.
            if (this.dealTimerRunning && !this.bonusRound && !this.hintUsed) {
                System.out.println("TotalMoves : " + this.gameState.getShotsFired());
                // The full-lives flag is cleared only when the count is exactly 5, before the
                // decrement.
                if (game.lifeCount == 5) {
                    game.scheduleLifeRegain(false);
                }
                this.hintUsed = true;
                game.setLifeCount(game.getLifeCount() - 1);
            }
            // The switch to the next screen does not return, so the rest of this frame is still
            // drawn.
            if (game.getLifeCount() <= 0) {
                goToNextScreen();
            }
            if (!this.hasShared && (this.bonusRound || this.dealTimerRunning)) {
                batch.draw(this.backgroundTexture, 0.0f, 0.0f, game.screenWidth, game.screenHeight);
                // A pending reward takes precedence over the statistics popup.
                if (game.rewardPopupActive) {
                    drawResults(batch);
                } else {
                    GameScreen.addUsePending = false;
                    // burstIdle makes the popup setup and layout run once. initStatisticsPopup is
                    // skipped once hasRate is set.
                    if (!this.burstIdle) {
                        this.burstIdle = true;
                        if (!this.hasRate) {
                            initStatisticsPopup();
                        }
                        buildGoalStatistics();
                        layoutStatisticsPopup();
                        layoutPanels();
                    }
                    this.buttonActions.update(Gdx.graphics.getDeltaTime());
                    this.fadeTween.update(Gdx.graphics.getDeltaTime());
                    this.centerIcon.draw(batch);
                    this.subtitleImage.draw(batch);
                    for (Sprite starSprite : this.starSprites) {
                        starSprite.draw(batch);
                    }
                    game.hudBar.draw(batch);
                    this.imageChain.draw(batch);
                    this.buttonInvite.draw(batch);
                    if (this.bonusRound || (this.boardExhausted ? this.pickedIdx > -1 : (this.ballHeld || this.aimLocked) && this.levelData.getEnabledItems(this.levelIndex)[0] && this.ballLimits[this.activeSlot] > 0)) {
                        this.actionSprite.draw(batch);
                    }
                    BitmapFont whichFont;
                    String display;
                    float tx;
                    float ty;
                    if (this.bonusRound) {
                        this.moveSpawnActions.update(Gdx.graphics.getDeltaTime());
                        this.hammerActions.update(Gdx.graphics.getDeltaTime());
                        this.buttonShop.draw(batch);
                        this.buttonGem.draw(batch);
                        for (Sprite explodeTexture : this.explodeTextures) {
                            explodeTexture.draw(batch);
                        }
                        this.glyphLayout.setText(this.lobsterFont, Integer.toString(this.gameState.getScore()));
                        whichFont = this.lobsterFont;
                        display = Integer.toString(this.gameState.getScore());
                        tx = game.screenWidth / 2 + 30;
                        ty = this.buttonGem.getY() + (this.buttonGem.getHeight() / 2.0f);
                    } else {
                        for (int i = 0; i < this.gemFrames.length; i++) {
                            this.gemFrames[i].draw(batch);
                            this.goalTicks[i].draw(batch);
                        }
                        // The message y depends on the goal count. For example, 3 goals with the
                        // last frame's getY() at 400 give 400 + 50 + 70 + 50 = 570. A count outside 1
                        // to 4 keeps the previous timeElapsed.
                        if (this.goalCount == 1) {
                            this.timeElapsed = this.gemFrames[this.goalCount - 1].getY() + 50.0f + 70.0f + 80.0f;
                        } else if (this.goalCount == 2) {
                            this.timeElapsed = this.gemFrames[this.goalCount - 1].getY() + 50.0f + 70.0f + 80.0f;
                        } else if (this.goalCount == 3) {
                            this.timeElapsed = this.gemFrames[this.goalCount - 1].getY() + 50.0f + 70.0f + 50.0f;
                        } else if (this.goalCount == 4) {
                            this.timeElapsed = this.gemFrames[this.goalCount - 1].getY() + 50.0f + 70.0f + 100.0f;
                        }
                        this.glyphLayout.setText(this.boldFont, this.currentMessage);
                        whichFont = this.boldFont;
                        display = this.currentMessage;
                        tx = game.screenWidth / 2 - (this.glyphLayout.width / 2.0f);
                        ty = this.timeElapsed;
                    }
                    // The text y adds half the measured glyph height to ty, so glyphLayout must hold
                    // the same string as display.
                    whichFont.draw(batch, display, tx, (this.glyphLayout.height / 2.0f) + ty);
                    this.arrowActions.update(Gdx.graphics.getDeltaTime());
                    game.rewardedVideoButton.draw(batch);
                    game.rewardedVideoInstruction.draw(batch);
                    game.rewardedVideoGems.draw(batch);
                }
            }
        }
    }

    private void handleLevelTouch(Vector3 p) {
        // The board takes priority over the pause, gem and booster hit areas.
        if (this.boardView.contains(p.x, p.y)) {
            handleTouchAction(p, false);
        } else if (isInside(p.x, p.y, this.offsetTimerX, this.offsetTimerY, game.pauseButton)) {
            playClickSound();
            loadPauseMenu();
            showPauseMenu();
            // All other mode flags are cleared, so the pause view, at the top of drawFrame's
            // priority, is the only mode left set.
            GameScreen.dragActive = false;
            GameScreen.flagChainActive = false;
            GameScreen.fillPending = false;
            dropPending = false;
            GameScreen.backRequested = false;
            GameScreen.flagLevelStart = false;
            GameScreen.flagScoreDirty = true;
        } else if (isInside(p.x, p.y, this.hintOffsets[0], this.hintOffsets[1], game.gemButton)) {
            playClickSound();
            // The gem action runs only when setMusicEnabled(true) returns true.
            if (this.analytics.setMusicEnabled(true)) {
                flagComboReady = false;
                barsVisible = false;
                flagShuffleReady = false;
                this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.gemEvent);
                this.analytics.sendEventWithLabel(game.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.gemEvent);
                game.gemButton.setScale(0.9f);
                Tween.to(game.gemButton, 4, 0.81f).target(1.0f, 1.0f).ease(Bounce.OUT).start(this.bannerActions);
                GameScreen.adShown = true;
                GameScreen.dealCompleted = true;
            }
        } else if (this.boosterCount > 0) {
            // The pending state is cleared before the scan, so a touch that misses every icon
            // deselects the booster.
            GameScreen.addUsePending = false;
            dealRewardReady = false;
            int i = 0;
            while (i < this.boosterCount) {
                if (isInside(p.x, p.y, this.boosterIconPositions[i][0], this.boosterIconPositions[i][1], this.boosterIcons[i])) {
                    this.selectedItem = this.activeSlot = i;
                    GameScreen.addUsePending = true;
                    aiming = false;
                    playClickSound();
                    // Only the first icon hit is selected. The type strings are compared with
                    // equals, and an unmatched type logs nothing.
                    if (this.boosterTypes[this.activeSlot].equals(game.hammerBooster)) {
                        this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelIndex) + " Hammer Clicked");
                        this.analytics.sendEventWithLabel(game.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex) + " Hammer Clicked");
                    } else if (this.boosterTypes[this.activeSlot].equals(game.arrowBooster)) {
                        this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelIndex) + " Arrow Clicked");
                        this.analytics.sendEventWithLabel(game.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex) + " Arrow Clicked");
                    } else if (this.boosterTypes[this.activeSlot].equals(game.magicWandBooster)) {
                        this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelIndex) + " Magic Wand Clicked");
                        this.analytics.sendEventWithLabel(game.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex) + " Magic Wand Clicked");
                    } else if (this.boosterTypes[this.activeSlot].equals(game.stopSpawnBooster)) {
                        this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelIndex) + " Stop Spawn Clicked");
                        this.analytics.sendEventWithLabel(game.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex) + " Stop Spawn Clicked");
                    } else if (this.boosterTypes[this.activeSlot].equals(game.destroyHalfBooster)) {
                        this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelIndex) + " Destroy 50 % Clicked");
                        this.analytics.sendEventWithLabel(game.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex) + " Destroy 50 % Clicked");
                    }
                    break;
                } else {
                    i++;
                }
            }
            // updateSpecialItem runs only when an icon was actually hit.
            if (GameScreen.addUsePending) {
                updateSpecialItem();
            }
        }
    }

    private void handleButtonTouch(float x, float y) {
        if (isInside(x, y, this.inviteButtonPos[0], this.inviteButtonPos[1], this.buttonInvite)) {
            this.isPressed = true;
            bonusShown = false;
            this.buttonInvite.setScale(0.81f);
            // onFinalMove fires from this tween on fadeTween, so it depends on fadeTween being
            // updated in drawFrame or drawBoardHud.
            Tween.to(this.buttonInvite, 4, 0.5f).target(1.0f, 1.0f).ease(Bounce.OUT).setCallback(GameScreen.onFinalMove).setCallbackTriggers(TweenCallback.COMPLETE).start(this.fadeTween);
        }
    }

    private void logLevelAttempt(int levelIdx) {
        // For example, levelIdx 0 gives attemptsKeyPrefix + "Level1".
        String key = game.attemptsKeyPrefix + "Level" + Integer.toString(levelIdx + 1);
        // The counter is written and flushed before it is read back, so the first attempt
        // logs 1.
        this.preferences.putInteger(key, this.preferences.getInteger(key, 0) + 1);
        this.preferences.flush();
        this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + ", Attempt " + Integer.toString(this.preferences.getInteger(key, 0)));
        this.analytics.sendEventWithLabel(game.eventCategory, "Game Screen - Level " + Integer.toString(this.levelIndex + 1) + ", Attempt " + Integer.toString(this.preferences.getInteger(key, 0)));
    }

    private void drawResults(SpriteBatch batch) {
        // The setup and the gem credit run once per reward showing, guarded by initialized.
        if (!this.initialized) {
            active = false;
            this.initialized = true;
            cancelRequested = false;
            // The reward sprites are loaded only when rewardPanel is null. The layout runs every
            // time.
            if (game.rewardPopup == null) {
                loadRewardPanelSprites();
            }
            computeRewardPanelPositions();
            resetRewardPanelPositions();
            showRewardPanel();
            // rewardGems is added to the stored balance immediately, not when the panel closes.
            this.preferences.putInteger(game.gemsKey, this.preferences.getInteger(game.gemsKey) + game.rewardGems);
            this.preferences.flush();
        }
        this.fadeActions.update(Gdx.graphics.getDeltaTime());
        game.rewardPopup.draw(batch);
        game.rewardPopupYes.draw(batch);
        game.rewardPopupNo.draw(batch);
        // Cancelling resets both flags, so the next reward repeats the setup and the credit.
        if (cancelRequested) {
            game.rewardPopupActive = false;
            this.initialized = false;
        }
    }

// Game screen: draws the background, board, HUD, stars and statistics panel, and handles
// touches on the settings toggles and the add-power button.

    /**
     * These flags are static, so every GameScreen instance shares them and they keep their values
     * when a new screen is created. Anything that reuses the screen must reset the ones it depends
     * on.
     */
    private static boolean bonusPending;
    private static boolean settingsVisible;
    private static boolean timerRunning;
    private static boolean statsShown;
    private static boolean addPowerMode;
    private static boolean statisticsMode;
    private static boolean failedMode;
    private static boolean pausedMode;
    private static boolean itemPending;
    private static boolean firstStatsCheck;
    private static boolean tutorialQueued;
    private static boolean boardVisible;
    private static boolean addPowerTweenDone;
    private static boolean addPowerBlocked;
    private static boolean gemCountVisible;
    private static boolean powerShopOpened;
    private static boolean shopRequested;
    private static boolean shopFromStatistics;
    /**
     * Starts true, so the overlay shade and top are not drawn and overlayTweens do not advance
     * until something clears it.
     */
    private static boolean hideOverlay = true;
    private static TweenCallback starTweenCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == TweenCallback.COMPLETE) {
                // drawStars reads this to stop drawing the empty holder at the newest star's index
                // once that star's flight has finished.
                GameScreen.flagQuitAsked = true;
            }
        }
    };
    /**
     * When the add-power tween completes, addPowerTweenDone is set again. addPowerBlocked is
     * lifted only if add-power mode is still on at that moment.
     */
    private static TweenCallback addPowerTweenCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == TweenCallback.COMPLETE) {
                GameScreen.finished = true;
                if (GameScreen.bonusMode) {
                    GameScreen.addPowerBlocked = false;
                }
            }
        }
    };
    private boolean boardInitialised;
    private int[][] gridValues;
    private int[][] pattern;
    private Sprite boardOverlay;
    private Sprite soundIcon;
    private Sprite menuIcon;
    private Sprite[] statIcons;
    private String[] itemKeys;
    private String[] itemDescriptions;
    public Sprite burstIcon;
    private Sprite musicToggle;
    private Sprite soundToggle;
    private Sprite vibrationToggle;
    private Sprite addPowerButton;
    private Sprite[] lockIcons;
    private Sprite movesIcon;
    private Sprite gemBadge;
    private Sprite gemBadgeEmpty;
    private float musicToggleX;
    private float soundToggleX;
    private float soundToggleY;
    public Sprite breakIcon;
    private boolean boardLaidOut;
    private boolean statsInitialised;
    private boolean tutorialStarted;
    private boolean addPowerClicked;
    private boolean powerFromStats;
    private boolean statsPowerClicked;
    private float vibrationToggleX;
    private float vibrationToggleY;
    private float lineSpacing;
    private boolean vibrationOn;
    private boolean itemUsed;
    private boolean tutorialSkipped;
    public Sprite statsPanel;
    private int statRowCount;
    private int[] itemCounts;
    private int[] itemRemaining;
    public Sprite statsTitle;
    private BitmapFont mainFont;
    private BitmapFont statsFont;
    private BitmapFont movesFont;
    private int selectedItem;
    private int scoreTextY;
    private int movesTextY;
    public Sprite statsDivider;
    private Sprite helpButton;
    private Sprite overlayTop;
    private Sprite overlayShade;
    private BitmapFont gemFont;
    private Sprite movesPanel;
    private Sprite movesCounterBg;
    private Sprite settingsPanel;
    public Sprite statsFooter;
    private String statsHeading;
    private boolean statsSpritesReset;
    private boolean resumeAllowed;
    public Sprite[] statRowIcons;
    public Sprite[] statRowFrames;
    public String[][] statRowLines;
    private String moreAppsEvent = "More Apps Clicked";
    private String eventSel = "FaceBook App Invite Clicked";
    private String faceBookInviteEvent = "FaceBook App Invite Clicked";
    private float[] startPos = new float[2];
    private String themeName = "Glass";
    private TweenManager backgroundTweens = new TweenManager();
    private TweenManager buttonTweens = new TweenManager();
    private TweenManager starTweens = new TweenManager();
    private TweenManager overlayTweens = new TweenManager();
    private TweenManager gemTweens = new TweenManager();
    private TweenManager statsTweens = new TweenManager();
    private TweenManager itemTweens = new TweenManager();
    private Sprite[] rewardIcons = new Sprite[3];
    private Sprite[] starFills = game.flyingStars, starSlots = game.starHolders;
    private boolean[] starAnimated = new boolean[3];
    private boolean starsHidden;
    private Texture itemBackground;
    private Sprite[] itemIcons;
    private float[] shopButtonPos;
    private float[] addPowerButtonPos;
    private int starCount;
    private float[][] starTargets;
    private float[] helpButtonPos;
    private int addPowerClicks;
    private int level;

    /**
     * A hit always restarts the button tween. In next mode (bonusMode) it moves levelToStart on to
     * the next level. In the add-power, add-move or
     * add-time modes it opens the shop. Only add-power mode reports analytics, and it sends the same text
     * through both trackEvent and sendAnalyticsEvent. In any other mode a hit only animates.
     */
    private void onAddPowerTouched(float x, float y) {
        if (isInside(x, y, addPowerButtonPos[0], addPowerButtonPos[1], addPowerButton)) {
            // Cleared before the tween starts so that addPowerTweenCallback is the only thing that
            // sets it back to true.
            finished = false;
            addPowerButton.setScale(0.81F);
            Tween.to(addPowerButton, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).setCallback(addPowerTweenCallback).setCallbackTriggers(TweenCallback.COMPLETE).start(buttonTweens);
            if (bonusMode) {
                addPowerClicked = true;
                levelToStart++;
            } else if (bonusActive || arrowQueued || flagVibrateOn) {
                canBuyItem = true;
                dealRequested = true;
                boardTouched = true;
                resumeAllowed = false;
                // The results slide out; onBoardReady and renderFrame then resume the level with
                // this item pending, which opens its buy popup when none are left, and closing that
                // popup hands the item over (dealRewardReady).
                dealRewardReady = true;
                animateSettle();
                if (bonusActive) {
                    powerFromStats = true;
                    statsPowerClicked = true;
                    analytics.trackScreen("Game Screen - Level " + Integer.toString(level) + " Add Power Clicked in Statistics Screen");
                    analytics.sendEventWithLabel(game.analyticsCategory,
                            "Game Screen - Level " + Integer.toString(level) + " Add Power Clicked in Statistics Screen");
                }
            }
        }
    }

    /**
     * index must be 0 to 2. It picks both flyingStars[index] and starTargets[index], which holds
     * the target x and y. Each flight starts at the horizontal centre, 90 above
     * boardView.getTopY().
     */
    private void animateStar(int index) {
        game.flyingStars[index].setPosition(game.screenWidth / 2, boardView.getTopY() + 90.0F);
        game.flyingStars[index].setScale(5.4F);
        game.flyingStars[index].setAlpha(0.0F);
        // Fade in, shrink and fly to the star slot together, then report completion.
        Timeline.createSequence().beginParallel().push(Tween.to(game.flyingStars[index], 8, 0.75F).target(1.0F))
                .push(Tween.to(game.flyingStars[index], 4, 0.7F).target(1.0F, 1.0F).ease(Linear.INOUT))
                .push(Tween.to(game.flyingStars[index], 3, 0.7F).target(starTargets[index][0], starTargets[index][1]).ease(Linear.INOUT)).end().pushPause(0.7F).setCallback(starTweenCallback).setCallbackTriggers(TweenCallback.COMPLETE).start(starTweens);
    }

    /**
     * The draw order sets the layering: the board first, then the panels, stars, power buttons and
     * gem badge, then gameState's own drawing. The score text comes last, so it sits on top.
     */
    private void drawGameHud(SpriteBatch batch) {
        boardView.draw(batch);
        // A move limit of 10000 marks a level without a move limit.
        if (levelData.getMoveLimit(level) != 10000) {
            movesCounterBg.draw(batch);
        }
        game.hudPanel.draw(batch);
        game.scorePanel.draw(batch);
        drawMovesText(batch);
        game.hudFrame.draw(batch);
        imageCombo.draw(batch);
        updateTimer();
        drawStars(batch);
        // The badge and gemTweens are handled only while the gem count is above zero, so the gem
        // tweens stay paused at zero gems.
        if (gameState.getZonesCompleted() > 0) {
            gemTweens.update(Gdx.graphics.getDeltaTime());
            if (gemCountVisible) {
                gemBadge.draw(batch);
                glyphLayout.setText(gemFont, Integer.toString(gameState.getZonesCompleted()));
                gemFont.draw(batch, Integer.toString(gameState.getZonesCompleted()), game.screenWidth / 2 + 30, gemBadge.getY() + gemBadge.getHeight() / 2.0F + glyphLayout.height / 2.0F);
            } else {
                gemBadgeEmpty.draw(batch);
            }
        }
        gameState.draw(batch);
        glyphLayout.setText(mainFont, Integer.toString(gameState.getScore()));
        // x is scorePanel.getX() + 61 + (scorePanel.getRegionWidth() − 61) / 2 − glyphLayout.width / 2. With getRegionWidth() at
        // 261 and width at 40, that is getX() + 61 + 100 − 20 = getX() + 141.
        mainFont.draw(batch, Integer.toString(gameState.getScore()), game.scorePanel.getX() + 61.0F + (game.scorePanel.getRegionWidth() - 61) / 2 - glyphLayout.width / 2.0F, scoreTextY + glyphLayout.height / 2.0F);
    }

    /**
     * Each toggle flips its flag, swaps between the "toggleon" and "toggleoff" regions, saves and
     * returns, so the panel stays open. Only the sound toggle also pushes its state into gameState
     * and boardView; music and vibration are only saved.
     */
    private void onSettingsTouched(float x, float y) {
        // A touch on the close button at the panel's corner closes the settings.
        if (!(x >= game.screenWidth / 2 + centerIcon.getRegionWidth() / 2 - subtitleImage.getRegionWidth()) || !(x <= game.screenWidth / 2 + centerIcon.getRegionWidth() / 2 + subtitleImage.getRegionWidth())
                || !(y >= game.screenHeight / 2 + centerIcon.getRegionHeight() / 2 - subtitleImage.getRegionHeight()) || !(y <= game.screenHeight / 2 + centerIcon.getRegionHeight() / 2 + subtitleImage.getRegionHeight())) {
            if (isInside(x, y, leftArrowX, leftArrowY, this.musicToggle)) {
                playClickSound();
                musicOn ^= true;
                if (musicOn) {
                    this.musicToggle.setRegion(new TextureRegion(atlas.findRegion("toggleon")));
                } else {
                    this.musicToggle.setRegion(new TextureRegion(atlas.findRegion("toggleoff")));
                }
                saveSettings();
                this.musicToggle.setScale(0.81F);
                Tween.to(this.musicToggle, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).start(buttonTweens);
                saveSettings();
                return;
            }
            if (isInside(x, y, musicLabelX, musicToggleY, this.soundToggle)) {
                playClickSound();
                soundOn ^= true;
                gameState.setSoundEnabled(soundOn);
                boardView.setSoundEnabled(soundOn);
                if (soundOn) {
                    this.soundToggle.setRegion(new TextureRegion(atlas.findRegion("toggleon")));
                } else {
                    this.soundToggle.setRegion(new TextureRegion(atlas.findRegion("toggleoff")));
                }
                saveSettings();
                this.soundToggle.setScale(0.81F);
                Tween.to(this.soundToggle, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).start(buttonTweens);
                saveSettings();
                return;
            }
            if (isInside(x, y, markerX, markerY, this.vibrationToggle)) {
                playClickSound();
                notificationOn ^= true;
                if (notificationOn) {
                    this.vibrationToggle.setRegion(new TextureRegion(atlas.findRegion("toggleon")));
                } else {
                    this.vibrationToggle.setRegion(new TextureRegion(atlas.findRegion("toggleoff")));
                }
                saveSettings();
                this.vibrationToggle.setScale(0.81F);
                Tween.to(this.vibrationToggle, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).start(buttonTweens);
                saveSettings();
                return;
            }
            // A touch that hits nothing keeps the panel open. Only the help button and the close
            // box reach closeSettings().
            if (!isInside(x, y, cellPosA[0], cellPosA[1], helpButton)) {
                return;
            }
            playClickSound();
            helpButton.setScale(0.93F);
            Tween.to(helpButton, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).start(buttonTweens);
        } else {
            playClickSound();
        }
        animateButtonsOut();
    }

    private void drawBoardLayer(SpriteBatch batch) {
        if (game.backgroundTexture != null) {
            game.backgroundTexture.dispose();
            game.backgroundTexture = null;
            game.boardSprite.getTexture().dispose();
            game.boardSprite = null;
        }
        // This runs on every frame this layer is drawn, so the board stays shown and active while
        // it shows.
        boardView.setVisible(true);
        gameState.setActive(true);
        batch.draw(game.gameBackgroundFinal, 0.0F, 0.0F, game.screenWidth, game.screenHeight);
        // overlayTweens advance only while the add effect runs (firstLoad false), so they pause
        // otherwise.
        if (!firstLoad) {
            overlayTweens.update(Gdx.graphics.getDeltaTime());
            overlayShade.draw(batch);
        }
        if (levelData.getMoveLimit(level) != 10000) {
            movesPanel.draw(batch);
        }
        if (!firstLoad) {
            overlayTop.draw(batch);
        }
        // The time bar takes precedence. A level that is untimed and has the 10000 move limit
        // shows no bar at all.
        if (levelData.isTimed(level)) {
            drawProgressBar(batch, levelData.getTimeLimit(level), (int) elapsedSeconds);
        } else if (levelData.getMoveLimit(level) != 10000) {
            drawMovesBar(batch, levelData.getMoveLimit(level), gameState.getShotsFired());
        }
        // unlocked is indexed by the lock icon positions, so getUnlockedFlags() must hold at least
        // lockIcons.length entries. Levels without obstacle cells skip the lock icons entirely.
        if (pattern.length > 0) {
            boolean[] unlocked = gameState.getZoneCompleted();
            boardView.updatePath(gameState.getClaimedPoints());
            for (int index = 0; index < lockIcons.length; index++) {
                if (!unlocked[index]) {
                    lockIcons[index].draw(batch);
                }
            }
        }
        int length = pattern.length;
    }

    /**
     * Timed levels show timeText, which is refreshed only while the timer runs, so it freezes at
     * its last value once the timer stops. Other levels show the moves left, for example a limit
     * of 30 with 12 used gives "18". Untimed levels with the 10000 move limit show nothing.
     */
    private void drawMovesText(SpriteBatch batch) {
        BitmapFont font;
        String text;
        if (levelData.isTimed(level)) {
            if (timerRunning) {
                updateTimer();
            }
            glyphLayout.setText(this.movesFont, this.timeText);
            font = this.movesFont;
            text = this.timeText;
        } else {
            if (levelData.getMoveLimit(level) == 10000) {
                return;
            }
            glyphLayout.setText(this.movesFont, Integer.toString(levelData.getMoveLimit(level) - gameState.getShotsFired()));
            font = this.movesFont;
            text = Integer.toString(levelData.getMoveLimit(level) - gameState.getShotsFired());
        }
        // x is movesPanel.getX() + 200 − glyphLayout.width / 2. With width at 60, that is 170 past getX().
        font.draw(batch, text, movesPanel.getX() + 200.0F - glyphLayout.width / 2.0F, movesTextY + glyphLayout.height / 2.0F);
    }

    /**
     * The background is loaded only when the field is null, and it is kept on game so it outlives
     * this screen until drawBoardLayer nulls it. Wide-aspect devices get the _aspect2 files.
     */
    private void drawBackground(SpriteBatch batch) {
        if (this.game.backgroundTexture == null) {
            if (this.game.isLandscape) {
                this.game.backgroundTexture = new Texture(Gdx.files.internal("data/backgroundballpoolgametemp_aspect2.png"));
            } else {
                this.game.backgroundTexture = new Texture(Gdx.files.internal("data/backgroundballpoolgametemp.png"));
            }
            this.game.backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        batch.draw(this.game.backgroundTexture, 0.0F, 0.0F, this.game.screenWidth, this.game.screenHeight);
        backgroundTweens.update(Gdx.graphics.getDeltaTime());
        if (levelData.getMoveLimit(level) != 10000) {
            movesPanel.draw(batch);
            movesIcon.draw(batch);
        }
        if (boardVisible) {
            if (this.game.boardSprite == null) {
                if (this.game.isLandscape) {
                    this.game.boardSprite = new Sprite(new Texture(Gdx.files.internal("data/gameboard_aspect2.png")));
                } else {
                    this.game.boardSprite = new Sprite(new Texture(Gdx.files.internal("data/gameboard.png")));
                }
                this.game.boardSprite.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
            // Layout and board sprite creation repeat on each visible frame until boardLaidOut is
            // set.
            if (!boardLaidOut) {
                layoutBoard();
                createBoardSprites();
            }
            this.game.boardSprite.draw(batch);
        }
    }

    /**
     * Statistics draw only while the timer is stopped and the level is over. Sprites load once if
     * statsPanel is null, and layout runs once per statsInitialised.
     */
    private void drawStatistics(SpriteBatch batch) {
        boolean timerRunning = GameScreen.ballsFalling;
        int index = 0;
        if (!timerRunning) {
            if (gameState.isIdle()) {
                if (!statsInitialised) {
                    statsInitialised = true;
                    statsShown = true;
                    if (statsPanel == null) {
                        loadInstructionBoard();
                    }
                    updateArrowTargets();
                }
                statsTweens.update(Gdx.graphics.getDeltaTime());
                // The help button's press has played (onLoseLife): the help board opens over this one.
                if (flagShopOpened) {
                    flagShopOpened = false;
                    flagChainActive = true;
                    if (!helpScreenLoaded) {
                        initHelpScreen();
                    }
                    animateLayout();
                }
                statsPanel.draw(batch);
                statsTitle.draw(batch);
                statsDivider.draw(batch);
                statsFooter.draw(batch);
                glyphLayout.setText(mainFont, statsHeading);
                mainFont.draw(batch, statsHeading, statsPanel.getX() + 10.0F, boardView.getBottomY() + 1208.0F + glyphLayout.height / 2.0F);
                for (int row = 0; row < statRowCount; row++) {
                    statRowIcons[row].draw(batch);
                    statRowFrames[row].draw(batch);
                    // Rows are chosen by which of their three lines are non-empty. A row that fits
                    // none of the patterns, such as one with an empty first line, still draws its
                    // icon and frame but no text.
                    if (!statRowLines[row][0].isEmpty() && !statRowLines[row][1].isEmpty() && !statRowLines[row][2].isEmpty()) {
                        glyphLayout.setText(statsFont, statRowLines[row][0]);
                        // For three-line rows, the y offsets from the shared base are +41, −9 and
                        // −64, spaced 50 and then 55 apart.
                        statsFont.draw(batch, statRowLines[row][0], statRowIcons[row].getX() + statRowIcons[row].getWidth() + 41.0F,
                                statRowIcons[row].getY() + statRowIcons[row].getWidth() / 2.0F + glyphLayout.height + 41.0F);
                        glyphLayout.setText(statsFont, statRowLines[row][1]);
                        statsFont.draw(batch, statRowLines[row][1], statRowIcons[row].getX() + statRowIcons[row].getWidth() + 41.0F,
                                statRowIcons[row].getY() + statRowIcons[row].getWidth() / 2.0F + glyphLayout.height + 41.0F - 50.0F);
                        glyphLayout.setText(statsFont, statRowLines[row][2]);
                        statsFont.draw(batch, statRowLines[row][2], statRowIcons[row].getX() + statRowIcons[row].getWidth() + 41.0F,
                                statRowIcons[row].getY() + statRowIcons[row].getWidth() / 2.0F + glyphLayout.height + 41.0F - 55.0F - 50.0F);
                    } else if (!statRowLines[row][0].isEmpty() && !statRowLines[row][1].isEmpty() && statRowLines[row][2].isEmpty()) {
                        // substring(0, 5) throws on a first line shorter than 5 characters, so
                        // two-line rows need at least that many.
                        if (statRowLines[row][0].substring(0, 5).equals("Break")) {
                            this.breakIcon.setPosition(statRowFrames[row].getX() - 90.0F, statRowFrames[row].getY());
                            this.breakIcon.draw(batch);
                        } else if (statRowLines[row][0].substring(0, 5).equals("Burst")) {
                            burstIcon.setPosition(statRowFrames[row].getX() - 90.0F, statRowFrames[row].getY());
                            burstIcon.draw(batch);
                        }
                        glyphLayout.setText(statsFont, statRowLines[row][0]);
                        statsFont.draw(batch, statRowLines[row][0], statRowIcons[row].getX() + statRowIcons[row].getWidth() + 41.0F,
                                statRowIcons[row].getY() + statRowIcons[row].getWidth() / 2.0F + glyphLayout.height + 16.0F);
                        glyphLayout.setText(statsFont, statRowLines[row][1]);
                        // For two-line rows, the y offsets are +16 and −34.
                        statsFont.draw(batch, statRowLines[row][1], statRowIcons[row].getX() + statRowIcons[row].getWidth() + 41.0F,
                                statRowIcons[row].getY() + statRowIcons[row].getWidth() / 2.0F + glyphLayout.height + 16.0F - 50.0F);
                    } else if (!statRowLines[row][0].isEmpty() && statRowLines[row][1].isEmpty() && statRowLines[row][2].isEmpty()) {
                        glyphLayout.setText(statsFont, statRowLines[row][0]);
                        statsFont.draw(batch, statRowLines[row][0], statRowIcons[row].getX() + statRowIcons[row].getWidth() + 41.0F,
                                statRowIcons[row].getY() + statRowIcons[row].getWidth() / 2.0F + glyphLayout.height / 2.0F);
                    }
                }
                updateGoalText();
                // This branch sets tutorialQueued and clears tutorialStarted, so the check just
                // below always passes on that frame. The tutorial is then marked started, whether
                // or not tutorialSkipped suppresses showing it.
                if (firstStatsCheck && addPowerClicks <= 1) {
                    firstStatsCheck = false;
                    tutorialQueued = true;
                    tutorialStarted = false;
                    if (!tutorialQueued || tutorialStarted) {
                        return;
                    }
                    tutorialStarted = true;
                    tutorialShown = true;
                    if (!tutorialSkipped) {
                        advanceAnimation();
                    }
                } else {
                    if (!tutorialQueued || tutorialStarted) {
                        return;
                    }
                    tutorialStarted = true;
                    tutorialShown = true;
                    if (!tutorialSkipped) {
                        advanceAnimation();
                    }
                }
                // This is reached only on the frame where tutorialStarted goes from false to true.
                // On every other frame one of the returns above fires first.
                layoutPanels();
            }
        } else if (!statsSpritesReset) {
            statsSpritesReset = true;
            resetSprite(statsPanel);
            resetSprite(statsTitle);
            resetSprite(statsDivider);
            resetSprite(statsFooter);
            for (; index < statRowIcons.length; index++) {
                resetSprite(statRowIcons[index]);
                resetSprite(statRowFrames[index]);
            }
        }
    }

    /**
     * Shuffle and swap keys (stop spawn) go to applyStopSpawn. Bomb, line and color keys
     * (hammer, arrow, wand) show the item info while the item is dragged. The hint and extra-moves
     * keys (add time, add moves) use the add item. The special booster (destroy) is played on the
     * board at once, while its use is still pending. Any other key does nothing.
     */
    private void useSelectedItem(SpriteBatch batch) {
        if (!itemKeys[selectedItem].equals(game.stopSpawnItemKey) && !itemKeys[selectedItem].equals(game.stopSpawnItemId)) {
            if (!itemKeys[selectedItem].equals(game.bombKey) && !itemKeys[selectedItem].equals(game.lineKey) && !itemKeys[selectedItem].equals(game.colorKey)) {
                if (itemKeys[selectedItem].equals(game.extraTimeKey)) {
                    useAddItem();
                } else if (itemKeys[selectedItem].equals(game.extraMovesKey)) {
                    useAddItem();
                } else if (itemKeys[selectedItem].equals(game.specialBoosterType)) {
                    handleTouchAction(null, true);
                    addUsePending = false;
                }
            } else {
                drawItemInfo(batch);
            }
        } else {
            applyStopSpawn();
        }
    }

    /**
     * No zero check is made here, so callers must make sure at least one item is left. The stored
     * count is written back before the two in-memory counts drop by one.
     */
    private void consumeItem(SpriteBatch batch) {
        loadPopup();
        itemPending = false;
        itemUsed = true;
        preferences.putInteger(game.extraMovesKey, preferences.getInteger(game.extraMovesKey) - 1);
        preferences.flush();
        itemCounts[selectedItem] = itemCounts[selectedItem] - 1;
        itemRemaining[selectedItem] = itemRemaining[selectedItem] - 1;
    }

    private void drawItemInfo(SpriteBatch batch) {
        batch.draw(itemBackground, 0.0F, 0.0F, game.screenWidth, game.screenHeight);
        itemTweens.update(Gdx.graphics.getDeltaTime());
        itemIcons[selectedItem].draw(batch);
        // The text is placed lineSpacing * 4 past the icon's getY() + getRegionHeight(). With lineSpacing at 30,
        // that is 120.
        mainFont.draw(batch, itemDescriptions[selectedItem], game.itemInfoIcon.getX(), game.itemInfoIcon.getY() + game.itemInfoIcon.getRegionHeight() + lineSpacing * 4.0F);
    }

    private void drawNotEnoughGems(SpriteBatch batch) {
        glyphLayout.setText(redFont, "Add gems now");
        // With glyphLayout.height at 40, the two lines sit 55 and 110 past messagePanel.getY() +
        // messagePanel.getHeight().
        redFont.draw(batch, "Add gems now", game.screenWidth / 2 - glyphLayout.width / 2.0F, iconMusic.getY() + iconMusic.getHeight() + glyphLayout.height + 15.0F);
        glyphLayout.setText(redFont, "Oh ! You do not have enough gems");
        redFont.draw(batch, "Oh ! You do not have enough gems", game.screenWidth / 2 - glyphLayout.width / 2.0F, iconMusic.getY() + iconMusic.getHeight() + (glyphLayout.height + 15.0F) * 2.0F);
    }

    /**
     * Fills are moved onto their slots and drawn for 1 to 3 stars. A count of 0, a count above 3,
     * or starsHidden draws nothing.
     */
    private void drawStarFills(SpriteBatch batch) {
        if (starCount == 1 && !starsHidden) {
            starFills[0].setPosition(starSlots[0].getX(), starSlots[0].getY());
            starFills[0].draw(batch);
        }
        if (starCount == 2 && !starsHidden) {
            starFills[0].setPosition(starSlots[0].getX(), starSlots[0].getY());
            starFills[1].setPosition(starSlots[1].getX(), starSlots[1].getY());
            starFills[0].draw(batch);
            starFills[1].draw(batch);
        }
        if (starCount == 3 && !starsHidden) {
            starFills[0].setPosition(starSlots[0].getX(), starSlots[0].getY());
            starFills[1].setPosition(starSlots[1].getX(), starSlots[1].getY());
            starFills[2].setPosition(starSlots[2].getX(), starSlots[2].getY());
            starFills[0].draw(batch);
            starFills[1].draw(batch);
            starFills[2].draw(batch);
        }
    }

    /**
     * starTweens advance every frame. Each earned star that has not been animated yet starts its
     * flight once, and several can start in the same frame. The flying stars are drawn after the
     * holders so they cover them. A count outside 0 to 3 draws nothing.
     */
    private void drawStars(SpriteBatch batch) {
        starTweens.update(Gdx.graphics.getDeltaTime());
        Sprite last;
        if (starCount == 1) {
            if (!starAnimated[0]) {
                prepareStarAnimation();
                // Cleared when each flight starts, so the holder under it stays drawn until a
                // flight completes.
                flagQuitAsked = false;
                animateStar(0);
                starAnimated[0] = true;
                playStarSound();
            }
            game.starBar.draw(batch);
            Sprite holder;
            if (flagQuitAsked) {
                game.starHolders[1].draw(batch);
                holder = game.starHolders[2];
            } else {
                game.starHolders[0].draw(batch);
                game.starHolders[1].draw(batch);
                holder = game.starHolders[2];
            }
            holder.draw(batch);
            last = game.flyingStars[0];
        } else if (starCount == 2) {
            if (!starAnimated[0]) {
                prepareStarAnimation();
                flagQuitAsked = false;
                animateStar(0);
                starAnimated[0] = true;
                playStarSound();
            }
            if (!starAnimated[1]) {
                prepareStarAnimation();
                flagQuitAsked = false;
                animateStar(1);
                starAnimated[1] = true;
                playStarSound();
            }
            game.starBar.draw(batch);
            Sprite holder;
            if (flagQuitAsked) {
                holder = game.starHolders[2];
            } else {
                game.starHolders[1].draw(batch);
                holder = game.starHolders[2];
            }
            holder.draw(batch);
            game.flyingStars[0].draw(batch);
            last = game.flyingStars[1];
        } else if (starCount == 3) {
            if (!starAnimated[0]) {
                prepareStarAnimation();
                flagQuitAsked = false;
                animateStar(0);
                starAnimated[0] = true;
                playStarSound();
            }
            if (!starAnimated[1]) {
                prepareStarAnimation();
                flagQuitAsked = false;
                animateStar(1);
                starAnimated[1] = true;
                playStarSound();
            }
            if (!starAnimated[2]) {
                prepareStarAnimation();
                flagQuitAsked = false;
                animateStar(2);
                starAnimated[2] = true;
                playStarSound();
            }
            game.starBar.draw(batch);
            if (!flagQuitAsked) {
                game.starHolders[2].draw(batch);
            }
            game.flyingStars[0].draw(batch);
            game.flyingStars[1].draw(batch);
            last = game.flyingStars[2];
        } else {
            if (starCount != 0) {
                return;
            }
            game.starHolders[0].draw(batch);
            game.starHolders[1].draw(batch);
            last = game.starHolders[2];
        }
        last.draw(batch);
    }

    private static boolean screenShown;
    private static boolean highlightActive;
    private static boolean showGoalBars;
    /**
     * Shared by every instance. Holds the goal whose tick tween drives tickTweens, or -1 while no
     * tick is running.
     */
    private static int animatingGoalIndex = -1;
    private static BaseTween<?> animatingTick;
    // Clears the running tick animation once the newest tick's tween has completed.
    private static TweenCallback tickCompleteCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == TweenCallback.COMPLETE && source == animatingTick) {
                GameScreen.animatingGoalIndex = -1;
            }
        }
    };
    private int[][] tileEntries;
    private Sprite[] overlaySprites;
    public Sprite backSprite;
    private Sprite highlightSprite;
    private Sprite[] goalIcons;
    private Sprite movesProgressBar;
    private boolean hasPatternGoal;
    private boolean showTargetCount;
    private boolean hasFirstGoal;
    private boolean hasSecondGoal;
    private boolean hasThirdGoal;
    private boolean hasFourthGoal;
    private int[] goalTotals;
    private int[] goalRemaining;
    private float[][] goalRowPositions;
    private BitmapFont counterFont;
    private BitmapFont remainingFont;
    private BitmapFont redFont;
    private BitmapFont plainFont;
    private BitmapFont boldFont;
    private BitmapFont lobsterFont;
    private float cornerX;
    private float cornerY;
    public Sprite iconSprite;
    private BitmapFont largeArialFont;
    private Sprite tutorialHighlight;
    private Sprite tutorialBoard;
    private Sprite[] goalDoneMarks;
    private Sprite[] goalTicks;
    private boolean[] goalTickShown;
    private int tutorialTick;
    private String goalText;
    private String shareText = "Bored with 2s or 3s, Let have fun with Brain Games. https://share.example/brain-games";
    private GlyphLayout layout = new GlyphLayout();
    private int baseValue = 10;
    private TweenManager tickTweens = new TweenManager();
    private TweenManager highlightTweens = new TweenManager();
    private TweenManager tutorialTweens = new TweenManager();
    private int padding;
    private float[] tutorialOrigin;
    private float[][] tutorialStepPositions;
    private float[][] tutorialArrowPositions;
    private Sprite[] tutorialSteps;
    private Sprite[] tutorialArrows;
    private Sprite[] tutorialSparkles;
    private Sprite[] tutorialHands;

    /**
     * Builds the line shown above the goals. A timed level states its time limit. Otherwise the
     * move count is given, unless it equals 10000.
     */
    private void updateGoalText() {
        StringBuilder builder;
        String suffix;
        String text;
        // Time limits are in milliseconds. 90000 gives "01" and "30", so "within 1 min and 30
        // sec". 120000 gives "2 min", and 45000 gives "45 sec".
        if (this.levelData.isTimed(this.level)) {
            // The % 3600 keeps the minutes in 0..59, so this part never exceeds two digits.
            String minutes = String.format("%02d", Integer.valueOf(this.levelData.getTimeLimit(this.level) / 1000 % 3600 / 60));
            String seconds = String.format("%02d", Integer.valueOf(this.levelData.getTimeLimit(this.level) / 1000 % 60));
            if (!minutes.equals("00")) {
                // Minutes are shown without a leading zero.
                text = seconds.equals("00")
                        ? new StringBuilder().append("Reach the goals within ")
                        .append(minutes.substring(0, 1).equals("0") ? minutes.substring(1, 2) : minutes).append(" min")
                        .toString()
                        : new StringBuilder().append("Reach the goals within ")
                        .append(minutes.substring(0, 1).equals("0") ? minutes.substring(1, 2) : minutes)
                        .append(" min and ").append(seconds).append(" sec").toString();
            } else {
                // Under a minute the seconds keep their leading zero, so 5000 gives "05 sec". A
                // zero limit gives "00 sec".
                builder = new StringBuilder();
                builder.append("Reach the goals within ");
                builder.append(seconds);
                suffix = " sec";
                text = builder.append(suffix).toString();
            }
        } else if (this.levelData.getMoveLimit(this.level) == 10000) {
            text = "Reach the below goals";
        } else {
            builder = new StringBuilder();
            builder.append("You have ");
            builder.append(this.levelData.getMoveLimit(this.level));
            suffix = " moves to reach the below goals";
            text = builder.append(suffix).toString();
        }
        this.goalText = text;
        statsHeading = goalText;
    }

    /**
     * Called each frame. Draws the gem counter, then each goal icon with its total and either its
     * remaining count or its done mark.
     */
    private void drawGoals(SpriteBatch batch) {
        game.gemIcon.draw(batch);
        if (highlightActive) {
            // The highlight tweens advance only while the highlight is active, so they pause
            // otherwise.
            this.highlightTweens.update(Gdx.graphics.getDeltaTime());
            this.highlightSprite.draw(batch);
        }
        // The gem count is read from preferences on every frame. Measuring the text first lets it
        // end at the icon's right edge.
        this.layout.setText(this.redFont, Integer.toString(this.preferences.getInteger(game.gemsKey)));
        this.redFont.draw(batch, Integer.toString(this.preferences.getInteger(game.gemsKey)), game.gemIcon.getX() + game.gemIcon.getRegionWidth() - this.layout.width, game.gemIcon.getY() + game.gemIcon.getRegionHeight() + this.layout.height + 18);
        for (int i2 = 0; i2 < this.goalIcons.length; i2++) {
            this.goalIcons[i2].draw(batch);
            this.layout.setText(this.redFont, Integer.toString(this.goalTotals[i2]));
            // Totals end 10 units inside the icon's right edge.
            this.redFont.draw(batch, Integer.toString(this.goalTotals[i2]), this.goalIcons[i2].getX() + this.goalIcons[i2].getRegionWidth() - this.layout.width - 10.0f, (this.goalIcons[i2].getY() + this.goalIcons[i2].getRegionHeight()) - 9.0f);
            // A remaining count of zero or below both count as reached.
            if (this.goalRemaining[i2] > 0) {
                this.layout.setText(this.remainingFont, Integer.toString(this.goalRemaining[i2]));
                this.remainingFont.draw(batch, Integer.toString(this.goalRemaining[i2]), this.goalIcons[i2].getX(), this.goalIcons[i2].getY() + this.goalIcons[i2].getRegionHeight() + this.layout.height + 9.0f);
            } else {
                // First frame with the goal reached: start the tick animation once.
                if (!this.goalTickShown[i2]) {
                    this.goalTickShown[i2] = true;
                    // The newest finished goal takes the index. Ticks started earlier keep moving,
                    // because they live in the same tickTweens.
                    animatingGoalIndex = i2;
                    this.goalDoneMarks[i2].setPosition(this.goalIcons[i2].getX(), this.goalIcons[i2].getY());
                    this.boosterLock[i2].setPosition(this.goalIcons[i2].getX() - 10.0f, (this.goalIcons[i2].getY() + this.goalIcons[i2].getRegionHeight()) - (this.boosterLock[i2].getWidth() / 2.0f));
                    this.boosterLock[i2].setScale(0.6f);
                    animatingTick = Tween.to(this.boosterLock[i2], 4, 2.0f).target(1.0f, 1.0f).ease(Bounce.OUT).start(this.tickTweens).setCallback(tickCompleteCallback).setCallbackTriggers(TweenCallback.COMPLETE);
                }
                // tickTweens advances once per frame, only in the loop pass of the animating goal.
                // All running ticks share that one update, and they stop once the newest tick's
                // callback sets the index back to -1.
                if (animatingGoalIndex == i2) {
                    this.tickTweens.update(Gdx.graphics.getDeltaTime());
                }
                this.goalDoneMarks[i2].draw(batch);
                this.boosterLock[i2].draw(batch);
            }
        }
    }

    /**
     * Sets up one level. The order matters: the renderer, bubble board and board state each take
     * objects built before them.
     */
    private void initLevel() {
        this.movesProgressBar = new Sprite(new TextureRegion(game.atlas.findRegion("progressbarmoves")));
        progressBar = movesProgressBar;
        // The preferences named "My_state" hold the gem count read in drawGoals.
        this.preferences = Gdx.app.getPreferences("My_state");
        // Formats the millisecond limit as "mm:ss", so 90000 gives "01:30".
        this.timeText = String.format("%02d", Integer.valueOf((this.levelData.getTimeLimit(this.level) / 1000) % 3600 / 60)) + ":" + String.format("%02d", Integer.valueOf((this.levelData.getTimeLimit(this.level) / 1000) % 60));
        initialize();
        this.pattern = null;
        // Each start picks one of the level's patterns at random.
        this.pattern = this.levelData.getPatterns(this.level)[randomInt(this.levelData.getPatterns(this.level).length)];
        this.tileEntries = null;
        this.tileEntries = this.levelData.getTilePositions(this.level);
        ballPositions = tileEntries;
        // Each entry supplies the first two Tile arguments. The list must be filled before
        // BoardRenderer and BubbleBoard, which both receive it.
        for (int i = 0; i < this.tileEntries.length; i++) {
            this.ballList.add(new Tile(this.tileEntries[i][0], this.tileEntries[i][1], this.levelData.getWallStrength(this.level)));
        }
        loadLevelLayout(this.levelData.getLayout(this.level));
        // This uses ballColumns and ballRowsA, so loadLevelLayout must run before it.
        this.boardView = new BoardRenderer(game.screenWidth, game.screenHeight, this.ballColumns[0], this.ballColumns[1], this.level, this.ballRowsA, game.atlas, this.pattern, game.effectSounds, this.levelData.getToyCoverStrength(this.level), this.levelData.getToyCoverType(this.level), this.levelData.getLayout(this.level), this.ballList, this.levelData.getWallType(this.level), game.isLandscape);
        layoutHud();
        ballRowsB = pattern;
        createToySprites();
        loadGoalImages();
        setupGoalLayout();
        loadInstructionBoard();
        // BubbleBoard is handed the renderer, so it has to be built after it.
        this.gameState = new BubbleBoard(game.screenWidth, game.screenHeight, this.boardView, this.levelData.getColorCount(this.level), this.levelData.getDropCount(this.level), this.levelData.getBallsPerTurn(this.level), this.ballRowsA, this.pattern, this.levelData.getGoalColors(this.level), game.atlas, game.effectSounds, this.levelData.getToyCoverStrength(this.level), this.ballList, this.levelData.getWallType(this.level));
        // BoardState takes the renderer's grids at construction, so the renderer must exist first.
        this.pathSearch = new BoardState(this.boardView.getColumns(), this.boardView.getRows(), this.ballRowsA, this.ballList);
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/font.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // One parameter object is reused, and each generate call uses the size set just before it.
        // remainingFont, plainFont and redFont therefore all come out at 45.
        parameter.size = 55;
        this.counterFont = generator.generateFont(parameter);
        parameter.size = 45;
        this.remainingFont = generator.generateFont(parameter);
        this.plainFont = this.mainFont = generator.generateFont(parameter);
        this.redFont = generator.generateFont(parameter);
        // RGBA of 128/255, 2/255, 2/255, 1. The same dark red is given to boldFont, lobsterFont
        // and largeArialFont.
        this.redFont.setColor(0.5019608f, 0.007843137f, 0.007843137f, 1.0f);
        parameter.size = 75;
        this.fontLarge = generator.generateFont(parameter);
        FreeTypeFontGenerator boldGenerator = new FreeTypeFontGenerator(Gdx.files.internal("data/bold.ttf"));
        parameter.size = 75;
        this.boldFont = boldGenerator.generateFont(parameter);
        this.boldFont.setColor(0.5019608f, 0.007843137f, 0.007843137f, 1.0f);
        FreeTypeFontGenerator lobsterGenerator = new FreeTypeFontGenerator(Gdx.files.internal("data/lobster.ttf"));
        parameter.size = 63;
        this.lobsterFont = this.gemFont = lobsterGenerator.generateFont(parameter);
        this.lobsterFont.setColor(0.5019608f, 0.007843137f, 0.007843137f, 1.0f);
        FreeTypeFontGenerator arialGenerator = new FreeTypeFontGenerator(Gdx.files.internal("data/boldarial.ttf"));
        parameter.size = 50;
        this.font = this.statsFont = arialGenerator.generateFont(parameter);
        parameter.size = 39;
        this.smallFont = arialGenerator.generateFont(parameter);
        parameter.size = 90;
        this.largeArialFont = this.movesFont = arialGenerator.generateFont(parameter);
        this.largeArialFont.setColor(0.5019608f, 0.007843137f, 0.007843137f, 1.0f);
        generator.dispose();
        boldGenerator.dispose();
        lobsterGenerator.dispose();
        arialGenerator.dispose();
        // Linear filtering on each font's texture smooths text drawn away from its generated size.
        this.remainingFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.counterFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.fontLarge.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.redFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.plainFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.boldFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.lobsterFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.smallFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.largeArialFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Anchors at the top-right corner, inset by the menu button size plus padding. For
        // example, 1080 - 100 - 10 = 970.
        this.cornerX = game.screenWidth - game.menuButton.getRegionWidth() - this.padding;
        this.cornerY = game.screenHeight - game.menuButton.getRegionHeight() - this.padding;
        offsetTimerX = cornerX;
        offsetTimerY = cornerY;
        // drawGameHud's gem badge is the HUD gem that drawGoals shows with the gem count.
        gemBadge = gemBadgeEmpty = game.gemIcon;
        layoutCounters();
        // Registers the sprite accessor with the tween engine. This must come before any sprite
        // tween, including those started by the calls below.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        loadToggles();
        this.gameState.setSoundEnabled(this.soundOn);
        this.boardView.setSoundEnabled(this.soundOn);
        animateSpawnIn();
        animateBoardReady();
    }

    /**
     * Draws one panel row per active item. i indexes goalRowPositions, so that array needs a row
     * for each item shown.
     */
    private void drawGoalCounters(SpriteBatch batch) {
        int i = 0;
        // When shown, the target count takes row 0 and pushes every goal down one row.
        if (this.showTargetCount) {
            game.targetIcon.draw(batch);
            this.layout.setText(this.redFont, Integer.toString(this.levelData.getMainGoalTarget(this.level)));
            this.redFont.draw(batch, Integer.toString(this.levelData.getMainGoalTarget(this.level)), game.targetIcon.getX() + this.padding + game.targetIcon.getRegionWidth(), this.goalRowPositions[0][1] + (game.targetIcon.getRegionHeight() / 2) + (this.layout.height / 2.0f));
            i = 1;
        }
        if (this.hasFirstGoal) {
            game.firstGoalPanel.draw(batch);
            if (showGoalBars) {
                drawBarAt(batch, this.levelData.getSquareGoalTarget(this.level), this.gameState.getPlainMatches(), this.goalRowPositions[i]);
            }
            game.squareGoalSprite.draw(batch);
            // The collected count is capped at the goal, so 12 collected of 10 shows "10/10".
            String string = "" + Integer.toString(this.gameState.getPlainMatches() > this.levelData.getSquareGoalTarget(this.level) ? this.levelData.getSquareGoalTarget(this.level) : this.gameState.getPlainMatches()) + "/" + Integer.toString(this.levelData.getSquareGoalTarget(this.level));
            this.layout.setText(this.counterFont, string);
            // Centers the text on the panel. Adding half the panel height and half the text height
            // works because the text is drawn downward from its y.
            this.counterFont.draw(batch, string, game.firstGoalPanel.getX() + (game.firstGoalPanel.getRegionWidth() / 2), this.goalRowPositions[i][1] + (game.firstGoalPanel.getRegionHeight() / 2) + (this.layout.height / 2.0f));
            i++;
        }
        if (this.hasSecondGoal) {
            game.secondGoalPanel.draw(batch);
            if (showGoalBars) {
                drawBarAt(batch, this.levelData.getRectangleGoalTarget(this.level), this.gameState.getHammerHits(), this.goalRowPositions[i]);
            }
            game.rectangleGoalSprite.draw(batch);
            String string2 = "" + Integer.toString(this.gameState.getHammerHits() > this.levelData.getRectangleGoalTarget(this.level) ? this.levelData.getRectangleGoalTarget(this.level) : this.gameState.getHammerHits()) + "/" + Integer.toString(this.levelData.getRectangleGoalTarget(this.level));
            this.layout.setText(this.counterFont, string2);
            this.counterFont.draw(batch, string2, game.secondGoalPanel.getX() + (game.secondGoalPanel.getRegionWidth() / 2), this.goalRowPositions[i][1] + (game.secondGoalPanel.getRegionHeight() / 2) + (this.layout.height / 2.0f));
            i++;
        }
        if (this.hasThirdGoal) {
            game.thirdGoalPanel.draw(batch);
            if (showGoalBars) {
                drawBarAt(batch, this.levelData.getPlusGoalTarget(this.level), this.gameState.getArrowHits(), this.goalRowPositions[i]);
            }
            game.plusGoalSprite.draw(batch);
            String string3 = "" + Integer.toString(this.gameState.getArrowHits() > this.levelData.getPlusGoalTarget(this.level) ? this.levelData.getPlusGoalTarget(this.level) : this.gameState.getArrowHits()) + "/" + Integer.toString(this.levelData.getPlusGoalTarget(this.level));
            this.layout.setText(this.counterFont, string3);
            this.counterFont.draw(batch, string3, game.thirdGoalPanel.getX() + (game.thirdGoalPanel.getRegionWidth() / 2), this.goalRowPositions[i][1] + (game.thirdGoalPanel.getRegionHeight() / 2) + (this.layout.height / 2.0f));
            i++;
        }
        if (this.hasFourthGoal) {
            game.fourthGoalPanel.draw(batch);
            if (showGoalBars) {
                drawBarAt(batch, this.levelData.getCrossGoalTarget(this.level), this.gameState.getWandHits(), this.goalRowPositions[i]);
            }
            game.crossGoalSprite.draw(batch);
            String string4 = "" + Integer.toString(this.gameState.getWandHits() > this.levelData.getCrossGoalTarget(this.level) ? this.levelData.getCrossGoalTarget(this.level) : this.gameState.getWandHits()) + "/" + Integer.toString(this.levelData.getCrossGoalTarget(this.level));
            this.layout.setText(this.counterFont, string4);
            this.counterFont.draw(batch, string4, game.fourthGoalPanel.getX() + (game.fourthGoalPanel.getRegionWidth() / 2), this.goalRowPositions[i][1] + (game.fourthGoalPanel.getRegionHeight() / 2) + (this.layout.height / 2.0f));
            i++;
        }
        if (this.hasPatternGoal) {
            game.patternGoalPanel.draw(batch);
            if (showGoalBars) {
                // The pattern goal's target is the length of the chosen pattern array.
                drawBarAt(batch, this.pattern.length, this.gameState.getZonesCompleted(), this.goalRowPositions[i]);
            }
            game.toyGoalSprite.draw(batch);
            String string5 = "" + Integer.toString(this.gameState.getZonesCompleted() > this.pattern.length ? this.pattern.length : this.gameState.getZonesCompleted()) + "/" + Integer.toString(this.pattern.length);
            this.layout.setText(this.counterFont, string5);
            this.counterFont.draw(batch, string5, game.patternGoalPanel.getX() + (game.patternGoalPanel.getRegionWidth() / 2), this.goalRowPositions[i][1] + (game.patternGoalPanel.getRegionHeight() / 2) + (this.layout.height / 2.0f));
        }
    }

    // Steps the tutorial animation by one tick; the sequence restarts after 570 ticks.
    private void advanceAnimation() {
        // Each case fires once per loop, when the counter reaches its value.
        this.tutorialTick++;
        switch (this.tutorialTick) {
            // Tick 70 resets every tutorial sprite's position and alpha, so each loop replays from
            // the same state.
            case 70:
                this.tutorialHands[0].setScale(1.0f);
                this.tutorialHands[1].setScale(1.0f);
                this.tutorialHands[2].setScale(1.0f);
                this.tutorialHands[3].setScale(1.0f);
                this.tutorialSteps[0].setPosition(this.tutorialStepPositions[0][0], this.tutorialStepPositions[0][1]);
                this.tutorialSteps[0].setAlpha(0.0f);
                this.tutorialSteps[1].setAlpha(0.0f);
                this.tutorialSteps[2].setAlpha(0.0f);
                this.tutorialArrows[0].setPosition(this.tutorialArrowPositions[0][0], this.tutorialArrowPositions[0][1]);
                this.tutorialArrows[0].setAlpha(1.0f);
                this.tutorialArrows[1].setPosition(this.tutorialArrowPositions[1][0], this.tutorialArrowPositions[1][1]);
                this.tutorialArrows[1].setAlpha(0.0f);
                // The highlight sits 3.5 units left of and below the hand, which starts at origin
                // + (80.5, 311.5).
                this.tutorialHighlight.setPosition(this.tutorialOrigin[0] + 77.0f, this.tutorialOrigin[1] + 308.0f);
                this.tutorialHighlight.setAlpha(0.0f);
                this.tutorialBoard.setPosition(this.tutorialOrigin[0] + 3.5f, this.tutorialOrigin[1] + 3.5f);
                this.tutorialBoard.setAlpha(0.0f);
                this.tutorialHands[0].setPosition(this.tutorialOrigin[0] + 80.5f, this.tutorialOrigin[1] + 311.5f);
                this.tutorialSparkles[0].setAlpha(0.0f);
                this.tutorialSparkles[1].setAlpha(0.0f);
                this.tutorialSparkles[2].setAlpha(0.0f);
                this.tutorialSparkles[3].setAlpha(0.0f);
                // Step 0 fades in. The two arrow timelines that follow repeat without end (-1):
                // arrow 0 moves 20 units up and arrow 1 moves 20 units right.
                Timeline.createSequence().beginParallel().push(Tween.to(this.tutorialSteps[0], 8, 0.41f).target(1.0f).ease(Linear.INOUT)).end().start(this.tutorialTweens);
                Timeline.createSequence().beginParallel().push(Tween.to(this.tutorialArrows[0], 3, 0.41f).target(this.tutorialArrowPositions[0][0], this.tutorialArrowPositions[0][1] + 20.0f).ease(Linear.INOUT)).repeatYoyo(-1, 0.0f).end().start(this.tutorialTweens);
                Timeline.createSequence().beginParallel().push(Tween.to(this.tutorialArrows[1], 3, 0.41f).target(this.tutorialArrowPositions[1][0] + 20.0f, this.tutorialArrowPositions[1][1]).ease(Linear.INOUT)).repeatYoyo(-1, 0.0f).end().start(this.tutorialTweens);
                Timeline.createSequence().beginParallel().pushPause(0.41f).push(Tween.to(this.tutorialHighlight, 8, 0.41f).target(1.0f).ease(Linear.INOUT)).end().start(this.tutorialTweens);
                break;
            case 110:
                this.tutorialBoard.setAlpha(1.0f);
                Timeline.createSequence().beginParallel().pushPause(0.41f).push(Tween.to(this.tutorialBoard, 8, 0.41f).target(1.0f).ease(Linear.INOUT)).end().start(this.tutorialTweens);
                break;
            case 170:
                this.tutorialSteps[1].setPosition(this.tutorialStepPositions[1][0], this.tutorialStepPositions[1][1]);
                this.tutorialSteps[1].setAlpha(0.0f);
                Timeline.createSequence().beginParallel().push(Tween.to(this.tutorialSteps[1], 8, 0.41f).target(1.0f).ease(Linear.INOUT)).end().start(this.tutorialTweens);
                break;
            case 390:
                this.tutorialArrows[0].setAlpha(0.0f);
                this.tutorialArrows[1].setAlpha(1.0f);
                this.tutorialSteps[2].setPosition(this.tutorialStepPositions[2][0], this.tutorialStepPositions[2][1]);
                this.tutorialSteps[2].setAlpha(0.0f);
                this.tutorialArrows[0].setAlpha(0.0f);
                this.tutorialHighlight.setAlpha(0.0f);
                Timeline.createSequence().beginParallel().push(Tween.to(this.tutorialSteps[2], 8, 0.41f).target(1.0f).ease(Linear.INOUT)).end().start(this.tutorialTweens);
                break;
            case 450:
                this.tutorialBoard.setAlpha(0.0f);
                this.tutorialHighlight.setAlpha(0.0f);
                // The hand path runs from the start point 154 units right, then 231 units down.
                float[][] pathPoints = {new float[]{this.tutorialOrigin[0] + 80.5f, this.tutorialOrigin[1] + 311.5f}, new float[]{this.tutorialOrigin[0] + 234.5f, this.tutorialOrigin[1] + 311.5f}, new float[]{this.tutorialOrigin[0] + 234.5f, this.tutorialOrigin[1] + 80.5f}};
                this.tutorialHands[0].setPosition(pathPoints[0][0], pathPoints[0][1]);
                // The hand passes the second point on its way to the third.
                Timeline.createSequence().beginParallel().push(Tween.to(this.tutorialHands[0], 3, 0.82f).waypoint(pathPoints[1][0], pathPoints[1][1]).target(pathPoints[2][0], pathPoints[2][1]).ease(Linear.INOUT).path(TweenPaths.linear)).end().start(this.tutorialTweens);
                break;
            case 510:
                // Every hand gets this tween, not only hand 0, which is the one that moved.
                for (int i = 0; i < this.tutorialHands.length; i++) {
                    Timeline.createSequence().beginParallel().push(Tween.to(this.tutorialHands[i], 4, 0.82f).target(0.0f, 0.0f).ease(Linear.INOUT)).end().start(this.tutorialTweens);
                }
                break;
            case 520:
                this.tutorialSparkles[0].setAlpha(1.0f);
                this.tutorialSparkles[0].setScale(0.25f);
                // The four sparkles are centered 35 units off a point near origin + (232, 73), one
                // at each diagonal corner.
                this.tutorialSparkles[0].setPosition(this.tutorialOrigin[0] + 232.0f - (this.tutorialSparkles[0].getWidth() / 2.0f) - 35.0f, this.tutorialOrigin[1] + 73.0f - (this.tutorialSparkles[0].getHeight() / 2.0f) + 35.0f);
                this.tutorialSparkles[1].setAlpha(1.0f);
                this.tutorialSparkles[1].setScale(0.25f);
                this.tutorialSparkles[1].setPosition(this.tutorialOrigin[0] + 232.0f - (this.tutorialSparkles[1].getWidth() / 2.0f) + 35.0f, this.tutorialOrigin[1] + 73.0f - (this.tutorialSparkles[1].getHeight() / 2.0f) + 35.0f);
                this.tutorialSparkles[2].setAlpha(1.0f);
                this.tutorialSparkles[2].setScale(0.25f);
                this.tutorialSparkles[2].setPosition(this.tutorialOrigin[0] + 233.0f - (this.tutorialSparkles[2].getWidth() / 2.0f) + 35.0f, this.tutorialOrigin[1] + 73.0f - (this.tutorialSparkles[2].getHeight() / 2.0f) - 35.0f);
                this.tutorialSparkles[3].setAlpha(1.0f);
                this.tutorialSparkles[3].setScale(0.25f);
                this.tutorialSparkles[3].setPosition(this.tutorialOrigin[0] + 232.0f - (this.tutorialSparkles[3].getWidth() / 2.0f) - 35.0f, this.tutorialOrigin[1] + 73.0f - (this.tutorialSparkles[3].getHeight() / 2.0f) - 35.0f);
                for (int i2 = 0; i2 < this.tutorialSparkles.length; i2++) {
                    Timeline.createSequence().beginParallel().push(Tween.to(this.tutorialSparkles[i2], 8, 0.41f).target(0.0f).ease(Linear.INOUT)).push(Tween.to(this.tutorialSparkles[i2], 4, 0.41f).target(1.0f, 1.0f).ease(Linear.INOUT)).end().start(this.tutorialTweens);
                }
                break;
            case 720:
                this.tutorialArrows[1].setAlpha(0.0f);
                break;
        }
        // Clearing tutorialTweens stops the endlessly repeating arrow timelines. Without it, every
        // loop would add another pair on top of the running ones.
        if (this.tutorialTick >= 570) {
            disposeActionQueue(this.tutorialTweens);
            this.tutorialTick = 0;
        }
    }

// Game screen: draws the store tabs and the reward panel, handles input and the screen lifecycle.


    /**
     * These flags are static, so they outlive this instance and are shared by every GameScreen.
     * dispose resets them for the next one.
     */
    private static boolean animateHudIn;
    private static boolean cancelRequested;
    private static boolean finished;
    // Called when the reward panel has slid out of view.
    private static TweenCallback onHammerUse = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            GameScreen.cancelRequested = true;
        }
    };
    f atlasRegion;
    private Sprite[] saleBackgrounds;
    private Sprite[] saleIcons;
    private Sprite[] saleButtons;
    private Sprite[] saleBadges;
    private float[][] pricePositions;
    private String[] itemLabels;
    private TextureAtlas atlas;
    private TextureAtlas fontHint;
    private String leaderboardEvent = "Leaderboard  Clicked";
    private String inviteEvent = "FaceBook App Invite Clicked";
    /**
     * Each pair holds x at index 0 and y at index 1, filled by computeRewardPanelPositions.
     */
    private float[] rewardPanelPos = new float[2];
    private float[] rewardYesPos = new float[2];
    private float[] rewardNoPos = new float[2];
    /**
     * Index 0 is the gems tab, 1 is combo and 2 is sale, matching the textures set in drawStore.
     */
    private Sprite[] storeTabs = new Sprite[3];
    private float[] storeOffset = new float[2];
    private float[] columnOffsets;
    private float[] rowOffsets;
    private Sprite[] gemBackgrounds;
    private Sprite[] gemButtons;
    private int comboItemCount;
    private Sprite[] comboBackgrounds;
    private Sprite[] comboIcons;
    private Sprite[][] comboItemIcons;
    private Sprite[][] comboItemBadges;
    private String[][] comboItemTexts;
    private String noSaleMessage;

    private void drawStore(SpriteBatch batch) {
        batch.draw(backgroundTexture, 0.0F, 0.0F, game.screenWidth, game.screenHeight);
        // advance the store tweens by the frame time
        bounceActions.update(Gdx.graphics.getDeltaTime());
        // animateHudIn is static, so this setup runs once until dispose clears it, even across
        // screen instances. A null addGemButton means the widgets were never built. Otherwise only
        // the tab textures are reset, with gems shown as selected.
        if (!animateHudIn) {
            if (addGemButton == null) {
                createStoreWidgets();
                layoutStoreWidgets();
            } else {
                this.storeTabs[0].setRegion(new TextureRegion(game.storeAtlas.findRegion("storegemsselected")));
                this.storeTabs[1].setRegion(new TextureRegion(game.storeAtlas.findRegion("storecombounselected")));
                this.storeTabs[2].setRegion(new TextureRegion(game.storeAtlas.findRegion("storesaleunselected")));
            }
            showStoreBoard();
            animateHudIn = true;
        }
        addGemButton.draw(batch);
        gemIcon.draw(batch);
        closeButton.draw(batch);
        for (Sprite tab : storeTabs) {
            tab.draw(batch);
        }
        // If more than one tab flag is set, the gem tab wins, then combo, then sale. The back-key
        // handler checks them in the same order.
        if (dealCompleted) {
            if (!flagComboReady) {
                // Sprites load only while the first badge slot is still null, so reopening the tab
                // reuses them. Layout and reveal rerun whenever flagComboReady is false.
                if (gemBadges[0] == null) {
                    loadGemItemSprites();
                }
                layoutGemItems();
                revealGemItems();
                flagComboReady = true;
            }
            drawGemItems(batch);
        } else if (comboTabActive) {
            if (!barsVisible) {
                if (comboItemBadges[0][0] == null) {
                    loadComboItemSprites();
                }
                layoutComboItems();
                revealComboItems();
                barsVisible = true;
            }
            drawComboItems(batch);
        } else if (flagWandArmed) {
            // With no sale items, the banner and noSaleMessage are drawn instead of the item list.
            if (itemCount > 0) {
                if (!flagShuffleReady) {
                    if (saleBadges[0] == null) {
                        createStoreImages();
                    }
                    computeStorePositions();
                    animateCellsIn();
                    flagShuffleReady = true;
                }
                drawSaleItems(batch);
            } else {
                bigSaleBanner.draw(batch);
                // glyphLayout is one shared instance, refilled for this string right before its width
                // and height are read. Another text draw in between would change the values used
                // here.
                glyphLayout.setText(redFont, noSaleMessage);
                redFont.draw(batch, noSaleMessage, viewport.position.x - glyphLayout.width / 2.0F,
                        viewport.position.y + bigSaleBanner.getWidth() - glyphLayout.height / 2.0F);
            }
        }
    }

    /**
     * This must run before resetRewardPanelPositions, showRewardPanel and hideRewardPanel, which
     * read these arrays. Example: panel x = 200, rewardScreen.getWidth() = 400 and rewardYesButton.getWidth() =
     * 100 give yes x = 200 + 100 - 50 = 250. With rewardNoButton.getWidth() = 100, no x = 200 + 200 + 25
     * = 425. Both buttons sit 50 above the panel's y.
     */
    private void computeRewardPanelPositions() {
        rewardPanelPos[0] = viewport.position.x - game.rewardPopup.getWidth() / 2.0F;
        rewardPanelPos[1] = viewport.position.y - game.rewardPopup.getHeight() / 2.0F;
        rewardYesPos[0] = rewardPanelPos[0] + game.rewardPopup.getWidth() / 4.0F - game.rewardPopupYes.getWidth() / 2.0F;
        rewardYesPos[1] = rewardPanelPos[1] + 50.0F;
        rewardNoPos[0] = rewardPanelPos[0] + game.rewardPopup.getWidth() / 2.0F + game.rewardPopupNo.getWidth() / 4.0F;
        rewardNoPos[1] = rewardPanelPos[1] + 50.0F;
    }

    private void drawSaleItems(SpriteBatch batch) {
        for (int index = 0; index < itemCount; index++) {
            saleBackgrounds[index].draw(batch);
            saleIcons[index].draw(batch);
            saleBadges[index].draw(batch);
            saleButtons[index].draw(batch);
            glyphLayout.setText(fontLarge, game.salePrices[index]);
            // pricePositions and itemPositions are shared by the sale, gem and combo tabs. Each
            // needs at least as many rows as the largest of itemCount, gemItemCount and
            // comboItemCount, and game.salePrices needs itemCount entries.
            fontLarge.draw(batch, game.salePrices[index], pricePositions[index][0] - glyphLayout.width - 30.0F,
                    itemPositions[index][1] + saleBackgrounds[index].getHeight() / 2.0F + glyphLayout.height / 2.0F);
        }
    }

    // Places the reward panel and its buttons just left of the screen.
    private void resetRewardPanelPositions() {
        // The buttons start at the panel's y rather than their own, so during the slide-in they
        // also rise 50 to rewardYesPos[1] and rewardNoPos[1]. The x offsets keep each button in
        // place relative to the panel.
        game.rewardPopup.setPosition(-game.rewardPopup.getWidth(), rewardPanelPos[1]);
        game.rewardPopupYes.setPosition(-game.rewardPopup.getWidth() + rewardYesPos[0], rewardPanelPos[1]);
        game.rewardPopupNo.setPosition(-game.rewardPopup.getWidth() + rewardNoPos[0], rewardPanelPos[1]);
    }

    private void drawGemItems(SpriteBatch batch) {
        for (int index = 0; index < gemItemCount; index++) {
            gemBackgrounds[index].draw(batch);
            gemIcons[index].draw(batch);
            gemBadges[index].draw(batch);
            gemButtons[index].draw(batch);
            glyphLayout.setText(fontLarge, game.gemPrices[index]);
            fontLarge.draw(batch, game.gemPrices[index], pricePositions[index][0] - glyphLayout.width - 30.0F,
                    itemPositions[index][1] + gemBackgrounds[index].getHeight() / 2.0F + glyphLayout.height / 2.0F);
        }
    }

    private void loadRewardPanelSprites() {
        game.rewardPopup = new Sprite(game.rewardAtlas.findRegion("rewardgemsnotificationscreen"));
        game.rewardPopupYes = new Sprite(game.rewardAtlas.findRegion("rewardgemsnotificationyes"));
        game.rewardPopupNo = new Sprite(game.rewardAtlas.findRegion("rewardgemsnotificationno"));
    }

    private void drawComboItems(SpriteBatch batch) {
        for (int index = 0; index < comboItemCount; index++) {
            comboBackgrounds[index].draw(batch);
            comboIcons[index].draw(batch);
            glyphLayout.setText(fontLarge, game.comboPrices[index]);
            fontLarge.draw(batch, game.comboPrices[index], pricePositions[index][0] - glyphLayout.width - 30.0F,
                    itemPositions[index][1] + comboBackgrounds[index].getHeight() / 2.0F + glyphLayout.height / 2.0F);
            // comboItemBadges[index] must be at least as long as comboItemIcons[index].
            for (int itemIndex = 0; itemIndex < comboItemIcons[index].length; itemIndex++) {
                comboItemIcons[index][itemIndex].draw(batch);
                comboItemBadges[index][itemIndex].draw(batch);
            }
        }
    }

    private void showRewardPanel() {
        resetRewardPanelPositions();
        Timeline.createSequence().beginParallel()
                .push(Tween.to(game.rewardPopup, 3, 0.41F).target(rewardPanelPos[0], rewardPanelPos[1]).ease(Back.OUT))
                .push(Tween.to(game.rewardPopupYes, 3, 0.41F).target(rewardYesPos[0], rewardYesPos[1]).ease(Back.OUT))
                .push(Tween.to(game.rewardPopupNo, 3, 0.41F).target(rewardNoPos[0], rewardNoPos[1]).ease(Back.OUT))
                .end().setCallbackTriggers(TweenCallback.COMPLETE).start(fadeActions);
    }

    private void hideRewardPanel() {
        // The targets mirror showRewardPanel shifted left by rewardScreen.getWidth(), so a later show
        // starts where this one ends. Only this tween attaches onHammerUse, which sets
        // cancelRequested when it finishes.
        Timeline.createSequence().beginParallel()
                .push(Tween.to(game.rewardPopup, 3, 0.41F).target(-game.rewardPopup.getWidth(), rewardPanelPos[1]).ease(Back.IN))
                .push(Tween.to(game.rewardPopupYes, 3, 0.41F).target(rewardYesPos[0] - game.rewardPopup.getWidth(), rewardYesPos[1]).ease(Back.IN))
                .push(Tween.to(game.rewardPopupNo, 3, 0.41F).target(rewardNoPos[0] - game.rewardPopup.getWidth(), rewardNoPos[1]).ease(Back.IN))
                .end().setCallback(onHammerUse).setCallbackTriggers(TweenCallback.COMPLETE).start(fadeActions);
    }

    private void startSpawnOutOnce() {
        // hintBFired makes animateSpawnOut run once per screen; dispose clears it.
        if (clearPending && !hintBFired) {
            hintBFired = true;
            animateSpawnOut();
        }
    }

    @Override
    public void show() {
        System.out.println("BallPoolGame Screen - Create");
        analytics.loadInterstitial();
        game.setRewardedVideoAdLoaded(false);
        analytics.loadRewardedVideo(game.rewardedVideoLoadTag);
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
        // dispose sets viewport to null, so show must build it again before initLevel and the
        // calls after it.
        viewport = new OrthographicCamera(game.screenWidth, game.screenHeight);
        viewport.setToOrtho(false, game.screenWidth, game.screenHeight);
        initLevel();
        updateGoalText();
        logLevelAttempt(levelIndex);
    }

    public void resetSprite(Sprite sprite) {
        // Null sprites are skipped.
        if (sprite != null) {
            sprite.getTexture().dispose();
        }
    }

    @Override
    public void render(SpriteBatch batch) {
        batch.setProjectionMatrix(viewport.combined);
        batch.begin();
        if (flagGemCollected) {
            drawBoardLayer(batch);
        } else {
            drawBackground(batch);
        }
        drawGameHud(batch);
        drawGoalCounters(batch);
        drawGoals(batch);
        drawStatistics(batch);
        drawFrame(batch);
        startSpawnOutOnce();
        if (!hasShared) {
            drawBoardHud(batch);
        }
        if (!hasShared) {
            renderFrame(batch);
        }
        batch.end();
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * A back press goes to the first matching state in this order: pause menu, drag, store, chain,
     * add-use, falling balls, else level reset. Every key, back or not, is reported as handled.
     */
    @Override
    public boolean keyDown(int keycode) {
        // 4 is the Android back key
        if (keycode == 4) {
            if (flagScoreDirty) {
                hidePauseMenu();
            } else if (dragActive) {
                animateButtonsOut();
            } else if (adShown) {
                pulseTabs();
                if (dealCompleted) {
                    pulseGemItems();
                } else if (comboTabActive) {
                    pulseComboItems();
                } else if (flagWandArmed) {
                    animateCellsOut();
                }
            } else if (flagChainActive) {
                animateFruitsIn();
            } else if (addUsePending) {
                hideStore();
                if (dealRewardReady) {
                    dealRequested = true;
                    dealHandled = false;
                    // When the store closes with a deal reward ready, an active slot with a count
                    // of 0 or below triggers onPieceUnused.
                    if (ballCounts[activeSlot] <= 0) {
                        onPieceUnused();
                    }
                }
            } else if (ballsFalling) {
                if (!canInteract) {
                    // Opening the pause menu clears the drag, chain, fill, drop, back and combo
                    // flags and sets flagScoreDirty. The next back press then takes the first
                    // branch and only hides the pause menu.
                    loadPauseMenu();
                    showPauseMenu();
                    dragActive = false;
                    flagChainActive = false;
                    fillPending = false;
                    dropPending = false;
                    backRequested = false;
                    comboPending = false;
                    flagScoreDirty = true;
                } else if (canInteract) {
                    // pause clears canExitGame, so after a pause this press replays the settle
                    // animation instead of closing the reward panel.
                    if (game.rewardPopupActive) {
                        playClickSound();
                        hideRewardPanel();
                    } else {
                        boardTouched = true;
                        animateSettle();
                    }
                }
            } else if (!ballsFalling) {
                goToNextScreen();
            }
        }
        return true;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (aiming) {
            Vector3 touch = new Vector3(screenX, screenY, 0.0F);
            viewport.unproject(touch);
            // This uses the same half-offset as the touch-down handler, so the ball does not jump
            // on the first drag event.
            ballSprites[activeSlot].setPosition(touch.x - ballSprites[activeSlot].getRegionWidth() / 2,
                    touch.y - ballSprites[activeSlot].getRegionHeight() / 2);
        }
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        Vector3 touch = new Vector3(screenX, screenY, 0.0F);
        viewport.unproject(touch);
        // Picking up the ball needs boosterCount above 0 and a hit on the active slot's sprite,
        // tested in viewport coordinates. aiming stays set until something clears it, as dispose
        // does.
        if (boosterCount > 0 && isInside(touch.x, touch.y, ballSprites[activeSlot].getX(),
                ballSprites[activeSlot].getY(), ballSprites[activeSlot])) {
            pendingIconList.killAll();
            ballSprites[activeSlot].setPosition(touch.x - ballSprites[activeSlot].getRegionWidth() / 2,
                    touch.y - ballSprites[activeSlot].getRegionHeight() / 2);
            aiming = true;
        }
        return false;
    }

    @Override
    public void hide() {
        viewport.update();
    }

    @Override
    public void resize(int width, int height) {
        System.out.println("BallPoolGame Screen - Resize");
        viewport.c();
        // Only the add-use widgets are rebuilt on resize, and only once the balls have settled.
        // Load, compute and apply must keep this order.
        if (addUsePending && ballsSettled) {
            loadWidgets();
            computeLayout();
            applyPositions();
        }
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Touch-ups while gameState.isIntroDone() is false are ignored. The event is never
        // reported as handled.
        if (gameState.isIntroDone()) {
            touchUp(screenX, screenY);
        }
        return false;
    }

    @Override
    public void dispose() {
        System.out.println("BallPoolGame Screen - Dispose");
        dealRewardReady = false;
        active = false;
        flagBallsFalling = false;
        resetSprite(iconInvite);
        initialized = false;
        cancelRequested = false;
        clearReported = false;
        if (sheet != null) {
            sheet.d();
        }
        if (atlasRegion != null) {
            atlasRegion.d();
        }
        // levelFlags has 6 entries but this loop runs to ballPressed.length, so ballPressed must
        // hold no more than 6 entries or the second store throws ArrayIndexOutOfBoundsException.
        for (int index = 0; index < ballPressed.length; index++) {
            ballPressed[index] = false;
            levelFlags[index] = false;
        }
        flagGameOver = false;
        isGameActive = false;
        adShown = false;
        dealCompleted = false;
        comboTabActive = false;
        flagWandArmed = false;
        animateHudIn = false;
        flagComboReady = false;
        barsVisible = false;
        flagShuffleReady = false;
        for (int index = 0; index < cellLocked.length; index++) {
            cellLocked[index] = false;
        }
        adShown = false;
        addUseLocked = false;
        bonusRound = false;
        boardHeight = 0;
        cellPadding = 0;
        bonusCount = 0;
        elapsedSeconds = 0.0F;
        elapsedTime = 0.0F;
        boardWidth = 0;
        comboActive = false;
        ballsSettled = false;
        dealHandled = false;
        aiming = false;
        bonusPending = false;
        isHighlighted = false;
        addUsePending = false;
        isPressed = false;
        dealRequested = false;
        musicOn = false;
        soundOn = false;
        notificationOn = false;
        gameStarted = false;
        hasPendingMove = false;
        dealTimerRunning = false;
        hintUsed = false;
        ballsFalling = false;
        hintAFired = false;
        hintBFired = false;
        isBouncing = false;
        autoPlay = false;
        helpScreenLoaded = false;
        hasRate = false;
        burstIdle = false;
        flashing = false;
        hasBonus = false;
        hasCombo = false;
        hasGoalFour = false;
        hasArrow = false;
        goalReached = false;
        hasBonusGoal = false;
        boardReady = false;
        ballHeld = false;
        boardExhausted = false;
        aimLocked = false;
        isFading = false;
        hintShown = false;
        bonusMode = false;
        flagVibrateOn = false;
        arrowQueued = false;
        bonusActive = false;
        dragActive = false;
        flagChainActive = false;
        fillPending = false;
        dropPending = false;
        backRequested = false;
        comboPending = false;
        flagGemCollected = false;
        clearPending = false;
        flagShopOpened = false;
        boardVisible = false;
        flagScoreDirty = false;
        bonusShown = false;
        finished = false;
        boardTouched = false;
        flagTimeOut = false;
        canInteract = false;
        canBuyItem = false;
        dealActive = false;
        flagUndoAllowed = false;
        flagPauseShown = false;
        endChecked = false;
        arrowBoost = false;
        flagQuitAsked = false;
        if (pixmap != null) {
            pixmap.dispose();
            pixmap = null;
        }
        if (backgroundTexture != null) {
            backgroundTexture.dispose();
            backgroundTexture = null;
        }
        if (imageCombo != null) {
            imageCombo.getTexture().dispose();
            imageChain.getTexture().dispose();
            imageCombo = null;
        }
        if (ballFrames != null) {
            for (Sprite frame : ballFrames) {
                frame.getTexture().dispose();
            }
        }
        // game.gameBackgroundFinal is static. It is nulled after disposal so the next screen
        // finds null instead of a disposed texture.
        if (game.gameBackgroundFinal != null) {
            game.gameBackgroundFinal.dispose();
            game.gameBackgroundFinal = null;
        }
        if (viewport != null) {
            viewport = null;
        }
        disposeFontIfPresent(smallFont);
        disposeFontIfPresent(plainFont);
        disposeFontIfPresent(font);
        disposeFontIfPresent(boldFont);
        disposeFontIfPresent(lobsterFont);
        disposeFontIfPresent(fontLarge);
        disposeFontIfPresent(redFont);
        disposeFontIfPresent(largeArialFont);
        disposeFontIfPresent(remainingFont);
        disposeFontIfPresent(counterFont);
        // pathSearch, pendingRewards, matchList, gameState and boardView are used without null checks
        // and then set to null, so dispose must run at most once, and only after all of them
        // exist.
        this.pathSearch.dispose();
        this.pathSearch = null;
        this.pendingRewards.clear();
        this.pendingRewards = null;
        this.matchList.clear();
        this.matchList = null;
        this.analytics = null;
        this.gameState.release();
        this.gameState = null;
        this.boardView.dispose();
        this.boardView = null;
        disposeAtlas(fontTitle);
        disposeAtlas(textureAtlas);
        disposeAtlas(atlas);
        disposeAtlas(fontHint);
        disposeAtlas(popupAtlas);
        preferences = null;
        clearAllActions();
        System.gc();
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    @Override
    public void pause() {
        // Only an active screen drops the pending exit and its initialized state. lastMessage is
        // cleared either way.
        if (active) {
            cancelRequested = true;
            game.rewardPopupActive = false;
            initialized = false;
        }
        currentMessage = null;
        System.out.println("BallPoolGame Screen - Pause");
    }

    @Override
    public void resume() {
        System.out.println("BallPoolGame Screen - Resume");
        // The length check stops an empty ballPressed from throwing. applyPurchases runs on every
        // resume.
        if (ballPressed.length > 0 && ballPressed[0]) {
            pulseStoreItems();
        }
        applyPurchases();
    }

    public void loadToggles() {
        // preferences is null after dispose, so these reads must happen before it.
        musicOn = preferences.getBoolean("musicToggle");
        soundOn = preferences.getBoolean("soundToggle");
        notificationOn = preferences.getBoolean("notificationToggle");
    }

    // Fades the twinkle in and out at the place just given to it; renderFrame runs pulseActions.
    private void showTwinkle() {
        disposeActionQueue(pulseActions);
        Timeline.createSequence().push(Tween.set(twinkleSprite, 8).target(0.0F)).push(Tween.to(twinkleSprite, 8, 0.5F).target(1.0F))
                .push(Tween.to(twinkleSprite, 8, 0.5F).target(0.0F)).start(pulseActions);
    }

    // The item whose uses are spent is not picked up (its limit hint slides in and out again).
    private void clearItemSelection() {
        aiming = false;
    }

    private void hideItemButtons() {
        ballsSettled = false;
    }

    private void stopItemDrag() {
        aiming = false;
    }

    // The buy popup holds the timer and takes the touches (updateTimer, touchUp, drawFrame).
    private void pauseBoard() {
        canBuyItem = true;
    }

    // The add-use buy popup: built, laid out and shown as resize rebuilds it.
    private void showBuyItemPopup() {
        loadWidgets();
        computeLayout();
        applyPositions();
        showStore();
    }

    private void cancelBoosterUse() {
        ballsSettled = false;
        aiming = false;
    }

    // The board picture is centred on the renderer's cell area.
    private void layoutBoard() {
        game.boardSprite.setPosition(game.screenWidth / 2 - game.boardSprite.getWidth() / 2.0F, (boardView.getTopY() + boardView.getBottomY()) / 2.0F - game.boardSprite.getHeight() / 2.0F);
        boardLaidOut = true;
    }

    private void createBoardSprites() {
        boardInitialised = true;
    }
}

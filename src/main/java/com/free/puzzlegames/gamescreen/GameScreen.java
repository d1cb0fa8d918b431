package com.free.puzzlegames.gamescreen;
import a.a.f;
import a.a.i;

import com.badlogic.gdx.f_2;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.k;
import com.badlogic.gdx.n;
import com.free.puzzlegames.PlatformBridge;
import com.game.board.Board;
import com.dravorio.board.BoardCell;
import com.dravorio.board.Ball;
import com.game.board.ball.BallController;
import com.game.board.ball.BallSpawner;
import com.game.level.LevelData;
import com.layout.ScreenLayout;
import com.state.BoardState;
import java.util.List;

/**
 * Screen state is split in two. The static flags, slotFlags, selectedSlot and activeIndex are
 * changed by the callback objects below and are shared by every GameScreen instance. The instance
 * fields hold per-screen resources and values.
 */
public class GameScreen extends BaseScreen implements k {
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
	private static boolean[] slotFlags = new boolean[6];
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
	 * Unlike most callbacks below, this one reacts to every event type, not only type 8.
	 */
	private static f raiseFlag9 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			GameScreen.flag9 = true;
		}
	};
	// on event type 8, settles the dependent flags according to the current state
	private static f resolveFlags = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			// Outcome after a type-8 event: flag24 is always true and flag36 is always false.
			// flag28 is true only when flag30 is set. flag27 survives only when flag30, flag31 and
			// flag26 are all false and flag27 was already true. Example: flag30=false,
			// flag31=false, flag26=false, flag27=true leaves flag27=true and flag28=false.
			if (type == 8) {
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
	private static f raiseFlag25 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			GameScreen.flag25 = true;
		}
	};
	/**
	 * flag10 and flag11 are left opposite here: raising flag10 always drops flag11.
	 */
	private static f raiseFlag10 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			GameScreen.flag10 = true;
			GameScreen.flag11 = false;
		}
	};
	/**
	 * Ignores every event. It can be attached wherever a callback is required but nothing should
	 * change.
	 */
	private static f noOpCallback = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {}
	};
	private static f raiseFlag17 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			GameScreen.flag17 = true;
		}
	};
	private static f raiseFlag16 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			GameScreen.flag16 = true;
		}
	};
	/**
	 * Clears flag22 as well. clearFlag43 also clears flag22, so either callback can drop it.
	 */
	private static f clearFlag45 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			GameScreen.flag45 = false;
			GameScreen.flag22 = false;
		}
	};
	private static f raiseFlag43 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			GameScreen.flag43 = true;
		}
	};
	/**
	 * Clears three flags together: flag43, flag22 and flag47.
	 */
	private static f clearFlag43 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			GameScreen.flag43 = false;
			GameScreen.flag22 = false;
			GameScreen.flag47 = false;
		}
	};
	/**
	 * Reacts to any event type.
	 */
	private static f clearFlag23 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			GameScreen.flag23 = false;
		}
	};
	private static f raiseFlag42 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			GameScreen.flag42 = true;
		}
	};
	/**
	 * flag44 is always raised. The other two flags depend on current state and are never cleared
	 * here.
	 */
	private static f raiseFlag44 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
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
	 * From here on, most callbacks check for type 8 and ignore every other event type.
	 */
	private static f raiseFlag19 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				GameScreen.flag19 = true;
			}
		}
	};
	private static f raiseFlag21 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				GameScreen.flag21 = true;
			}
		}
	};
	private static f raiseFlag20 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				GameScreen.flag20 = true;
			}
		}
	};
	private static f clearFlag26 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				GameScreen.flag26 = false;
			}
		}
	};
	private static f clearFlag27 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				GameScreen.flag27 = false;
			}
		}
	};
	// marks the currently selected slot
	private static f markSelectedSlot = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				// The loop only checks whether selectedSlot is a valid index. A value outside 0..5
				// marks nothing. Earlier marks are never cleared, so several slots can be true at
				// once.
				for (int slot = 0; slot < GameScreen.slotFlags.length; slot++) {
					if (slot == GameScreen.selectedSlot) {
						GameScreen.slotFlags[slot] = true;
						return;
					}
				}
				// Returns only after the loop has found no match.
				return;
			}
		}
	};
	private static f raiseFlag37 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				// flag18 is always cleared when flag37 is raised.
				GameScreen.flag37 = true;
				GameScreen.flag18 = false;
			}
		}
	};
	private static f raiseFlag38 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				GameScreen.flag38 = true;
				// flag18 is cleared only when flag12 is also set. This mirrors the flag38 &&
				// flag12 term in raiseFlag44.
				if (GameScreen.flag12) {
					GameScreen.flag18 = false;
				}
			}
		}
	};
	private static f raiseFlag48 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				GameScreen.flag48 = true;
			}
		}
	};
	private static f raiseFlag39 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				GameScreen.flag39 = true;
			}
		}
	};
	private static f raiseFlag34 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				GameScreen.flag34 = true;
			}
		}
	};
	private static f raiseFlag33 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				GameScreen.flag33 = true;
			}
		}
	};
	/**
	 * Only a type-8 event triggers the call below.
	 */
	private static f openVideo = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				f_2.f.a("https://www.youtube.com/watch?v=VIDEO_ID");
			}
		}
	};
	/**
	 * Puts activeIndex back to the same -1 it starts with.
	 */
	private static f resetActiveIndex = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				GameScreen.activeIndex = -1;
			}
		}
	};
	private static f raiseFlag32 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				GameScreen.flag32 = true;
			}
		}
	};
	private static f raiseFlag35 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				GameScreen.flag35 = true;
			}
		}
	};
	/**
	 * Clears flag5 together with flag1 and reacts to any event type.
	 */
	private static f clearFlag1 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			GameScreen.flag1 = false;
			GameScreen.flag5 = false;
		}
	};
	/**
	 * clearFlag6, clearFlag7 and clearFlag8 each clear one flag, for any event type.
	 */
	private static f clearFlag6 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			GameScreen.flag6 = false;
		}
	};
	private static f clearFlag7 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			GameScreen.flag7 = false;
		}
	};
	private static f clearFlag8 = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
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
	com.badlogic.gdx.graphics.g2d.f sheet;
	private com.badlogic.gdx.graphics.g2d.k region1;
	private com.badlogic.gdx.graphics.g2d.k region2;
	private com.badlogic.gdx.graphics.g2d.k region3;
	private com.badlogic.gdx.graphics.g2d.k[] regions1;
	private com.badlogic.gdx.graphics.g2d.k[] regions2;
	private com.badlogic.gdx.graphics.g2d.k[] regions3;
	private com.badlogic.gdx.graphics.g2d.k[] regions4;
	private String[] texts1;
	private String[] texts2;
	public com.badlogic.gdx.graphics.g2d.k region4;
	private com.badlogic.gdx.graphics.g2d.k region5;
	private com.badlogic.gdx.graphics.g2d.k region6;
	private com.badlogic.gdx.graphics.g2d.k region7;
	private com.badlogic.gdx.graphics.g2d.k region8;
	private com.badlogic.gdx.graphics.g2d.k region9;
	private com.badlogic.gdx.graphics.g2d.k region10;
	private com.badlogic.gdx.graphics.g2d.k region11;
	private com.badlogic.gdx.graphics.g2d.k region12;
	private com.badlogic.gdx.graphics.g2d.k region13;
	private com.badlogic.gdx.graphics.g2d.k[] regions5;
	private com.badlogic.gdx.graphics.g2d.k[] regions6;
	private com.badlogic.gdx.graphics.g2d.k[] regions7;
	private com.badlogic.gdx.graphics.g2d.k region14;
	private com.badlogic.gdx.graphics.g2d.k[] regions8;
	private com.badlogic.gdx.graphics.g2d.k[] regions9;
	private com.badlogic.gdx.graphics.g2d.k region15;
	private com.badlogic.gdx.graphics.g2d.k region16;
	private com.badlogic.gdx.graphics.g2d.k region17;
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
	private com.badlogic.gdx.graphics.g2d.k region18;
	private m layer1;
	private m layer2;
	private m layer3;
	private m layer4;
	private n gdxHandle;
	private com.badlogic.gdx.graphics.g2d.k region19;
	private com.badlogic.gdx.graphics.g2d.k region20;
	public com.badlogic.gdx.graphics.g2d.k region21;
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
	private com.badlogic.gdx.graphics.m graphicsHandle;
	private com.badlogic.gdx.graphics.k graphicsResource;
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
	public com.badlogic.gdx.graphics.g2d.k region22;
	private m layer5;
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
	public com.badlogic.gdx.graphics.g2d.k region23;
	private float[][] amountGrid4;
	private float[][] amountGrid5;
	private float[][] amountGrid6;
	private com.badlogic.gdx.graphics.g2d.b_2 font1;
	private com.badlogic.gdx.graphics.g2d.b_2 font2;
	private com.badlogic.gdx.graphics.g2d.b_2 font3;
	private com.badlogic.gdx.graphics.g2d.b_2 font4;
	private com.badlogic.gdx.graphics.g2d.b_2 font5;
	private com.badlogic.gdx.graphics.g2d.b_2 font6;
	private com.badlogic.gdx.graphics.g2d.b_2 font7;
	private com.badlogic.gdx.graphics.g2d.b_2 font8;
	private com.badlogic.gdx.graphics.g2d.b_2 font9;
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
	public com.badlogic.gdx.graphics.g2d.k region24;
	private com.badlogic.gdx.graphics.g2d.k region25;
	private com.badlogic.gdx.graphics.g2d.k region26;
	private com.badlogic.gdx.graphics.g2d.k region27;
	private com.badlogic.gdx.graphics.g2d.k region28;
	private com.badlogic.gdx.graphics.g2d.k region29;
	private com.badlogic.gdx.graphics.g2d.k region30;
	private com.badlogic.gdx.graphics.g2d.k region31;
	private com.badlogic.gdx.graphics.g2d.k region32;
	private com.badlogic.gdx.graphics.g2d.k region33;
	private String text1;
	private com.badlogic.gdx.graphics.g2d.b_2 font10;
	private com.badlogic.gdx.graphics.g2d.k region34;
	private com.badlogic.gdx.graphics.g2d.k region35;
	private com.badlogic.gdx.graphics.g2d.k region36;
	private com.badlogic.gdx.graphics.g2d.k region37;
	private com.badlogic.gdx.graphics.g2d.k region38;
	private com.badlogic.gdx.graphics.g2d.k region39;
	private com.badlogic.gdx.graphics.g2d.k region40;
	private com.badlogic.gdx.graphics.g2d.k region41;
	private com.badlogic.gdx.graphics.g2d.k region42;
	private com.badlogic.gdx.graphics.g2d.k region43;
	private com.badlogic.gdx.graphics.g2d.k region44;
	private com.badlogic.gdx.graphics.g2d.k region45;
	private com.badlogic.gdx.graphics.g2d.k region46;
	private com.badlogic.gdx.graphics.g2d.k region47;
	private com.badlogic.gdx.graphics.g2d.k region48;
	private com.badlogic.gdx.graphics.g2d.k region49;
	private com.badlogic.gdx.graphics.g2d.k region50;
	private com.badlogic.gdx.graphics.g2d.k region51;
	private com.badlogic.gdx.graphics.g2d.k region52;
	public com.badlogic.gdx.graphics.g2d.k region53;
	private boolean screenFlag36;
	private float amount12;
	private float amount13;
	private com.badlogic.gdx.graphics.g2d.k[] regions10;
	private com.badlogic.gdx.graphics.g2d.k[] regions11;
	private boolean[] flagSet1;
	private int counter33;
	private boolean screenFlag37;
	private int counter34;
	private String text2;
	private boolean screenFlag38;
	private String text3;
	private String[] texts6;
	private String text4;
	private ScreenLayout screenLayout;
	private BoardState boardState;
	private BallSpawner ballSpawner;
	private BallController ballController;
	private Board firstBoard;
	private Board secondBoard;
	private Board thirdBoard;
	private String text5;
	private boolean screenFlag39;
	private boolean screenFlag40;
	private boolean screenFlag41;
	private boolean screenFlag42;
	public com.badlogic.gdx.graphics.g2d.k[] regions12;
	public com.badlogic.gdx.graphics.g2d.k[] regions13;
	public String[][] textGrid1;
	private boolean screenFlag43;
	private boolean screenFlag44;
	/**
	 * Fixed text, set once when the screen is constructed.
	 */
	private String shareMessage = "Bored with 2s or 3s, Let have fun with Brain Games. https://app.example/share";
	private l textLayout = new l();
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
	private com.badlogic.gdx.graphics.g2d.d drawHelper = new com.badlogic.gdx.graphics.g2d.d();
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
	private i animator1 = new i();
	private i animator2 = new i();
	private i animator3 = new i();
	private i animator4 = new i();
	private i animator5 = new i();
	private i animator6 = new i();
	private i animator7 = new i();
	private i animator8 = new i();
	private i animator9 = new i();
	private i animator10 = new i();
	private i animator11 = new i();
	private i animator12 = new i();
	private i animator13 = new i();
	private i animator14 = new i();
	private i animator15 = new i();
	private i animator16 = new i();
	private i animator17 = new i();
	private i animator18 = new i();
	private i animator19 = new i();
	private i animator20 = new i();
	private i animator21 = new i();
	private i animator22 = new i();
	/**
	 * Always three slots. The entries stay null until assigned.
	 */
	private com.badlogic.gdx.graphics.g2d.k[] regions14 = new com.badlogic.gdx.graphics.g2d.k[3];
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
	private com.badlogic.gdx.graphics.g2d.k[] regions15;
	private com.badlogic.gdx.graphics.g2d.k[] regions16;
	private com.badlogic.gdx.graphics.g2d.k[] regions17;
	private com.badlogic.gdx.graphics.g2d.k[] regions18;
	private int counter36;
	private float[] amounts5;
	private com.badlogic.gdx.graphics.g2d.k[] regions19;
	private com.badlogic.gdx.graphics.g2d.k[] regions20;
	private com.badlogic.gdx.graphics.g2d.k[][] regionGrid1;
	private com.badlogic.gdx.graphics.g2d.k[][] regionGrid2;
	private String[][] textGrid2;
	private String[][] textGrid3;
	private String text6;
	private float amount14;
	private com.badlogic.gdx.graphics.g2d.k[] regions21;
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
	private com.badlogic.gdx.graphics.g2d.k[] regions22;
	private com.badlogic.gdx.graphics.g2d.k[] regions23;
	private com.badlogic.gdx.graphics.g2d.k[] regions24;
	private com.badlogic.gdx.graphics.g2d.k[] regions25;
	private com.badlogic.gdx.graphics.g2d.k[] regions26;
	private com.badlogic.gdx.graphics.g2d.k[] regions27;
	private com.badlogic.gdx.graphics.g2d.k[] regions28;
	private com.badlogic.gdx.graphics.g2d.k[] regions29;
	private com.badlogic.gdx.graphics.g2d.k[] regions30;
	private com.badlogic.gdx.graphics.g2d.k[] regions31;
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
	private PlatformBridge platformBridge;
	private int counter46;
	private int counter47;
	private int counter48;
}

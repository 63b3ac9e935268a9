/*
 * Runs one round screen of a four-player card game on libGDX: it lays out the board, four players
 * and their hands, lets the user drag player1's cards into a new order, and throws cards to the
 * table each round. The constructor decides whether the instance is fresh or resumed, and show()
 * builds the scene only for a fresh one. A round starts from the start button (auto mode) or the
 * play button. Each round schedules getPlayCards for all four players, spins the turn marker, then
 * calls Methods.playingCardsLogic. State is shared through the static gameScreen, pichlaPlayer and
 * exit fields and through Constants (RESUMEGAME, saved hands and points). render acts gameStage
 * only while gameScreen is not paused.
 */
package com.alvivik.cardbrag.points.hazari.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.alvivik.cardbrag.points.hazari.Card;
import com.alvivik.cardbrag.points.hazari.Constants;
import com.alvivik.cardbrag.points.hazari.Hazari;
import com.alvivik.cardbrag.points.hazari.Methods;
import com.alvivik.cardbrag.points.hazari.Player;

import java.util.ArrayList;
import java.util.Collections;

public class GameScreen implements Screen {

	/**
	 * gameStage holds the board, the cards and every control. bgStage holds only the background
	 * picture, which is drawn first and never acted.
	 */
	public Stage gameStage, bgStage;
	/**
	 * The last fresh instance. Resumed instances borrow its stages, and render reads its pause
	 * flag.
	 */
	public static GameScreen gameScreen;
	public Player player1, player2;
	/**
	 * Actors of player1's hand, placed 70 units apart from x = 175 in the same order as
	 * player1.playerCardList; the drag listener rebuilds the group from that list on every
	 * release.
	 */
	Group player1DisplayGroup;
	public Player player3, player4;
	/**
	 * True in auto mode, where the start button drives rounds once a second. False after auto is
	 * toggled off, where each tap on play throws one round.
	 */
	boolean player1Auto = true;
	/**
	 * Set to player1 whenever a round starts; its turn marker spins while the cards fly.
	 */
	public Player mainPlayer;
	/**
	 * Restored by name from preferences on resume and read by getDelay to pick who throws first;
	 * its turn marker is shown once a round has been judged.
	 */
	public static Player pichlaPlayer;
	Group playerGroup;
	/**
	 * pause stops gameStage from acting in render. gameState true marks a resumed instance, which
	 * skips all scene setup.
	 */
	public boolean pause, gameState;
	/**
	 * Exit panel built by Methods.getExitPanel when the back or escape key is pressed.
	 */
	public static Group exit;
	/**
	 * Seconds before each player's cards are thrown. getDelay gives each player one of the values
	 * 1 to 4, so the four throws come one second apart.
	 */
	float delayPlayer1, delayPlayer2, delayPlayer3, delayPlayer4;
	/**
	 * The auto loop starts a round only while count is 0 and raises it when it does, so the
	 * once-a-second loop cannot start a second round over a running one.
	 */
	public int count = 0;

	public GameScreen(Stage gameStage, Stage bgStage, boolean gameState) {
		// The banner call is made only when Hazari.adsobj exists.
		if (Hazari.adsobj != null) {
			Hazari.adsobj.showhidebanner(true, false);
		}

		this.gameState = gameState;
		// A resumed screen reuses the stages of the last fresh instance and unpauses it. Only a
		// fresh screen clears the stages, reloads cards and becomes the static gameScreen.
		if (this.gameState && gameScreen != null) {
			this.gameState = true;
			this.gameStage = gameScreen.gameStage;
			this.bgStage = gameScreen.bgStage;
			// Unpausing the earlier instance matters because render reads gameScreen.pause, not
			// this instance's flag.
			gameScreen.pause = false;
		} else {
			this.gameState = false;
		}

		if (!this.gameState) {
			this.gameStage = gameStage;
			this.bgStage = bgStage;
			// A fresh screen reloads the card data and clears both stages, so actors from an
			// earlier round do not remain on the reused stages.
			Hazari.getCards();
			gameStage.clear();
			bgStage.clear();
			gameScreen = this;
			// A null mainPlayer makes show() reset pichlaPlayer and the throw delays.
			mainPlayer = null;

		}

	}

	@Override
	public void show() {
		// A resumed instance skips everything up to the input processor, because the shared stages
		// already hold its scene and listeners.
		if (!gameState) {
			// The default delays 1, 3, 4 and 2 give the throw order player1, player4, player2,
			// player3.
			if (mainPlayer == null) {
				pichlaPlayer = null;
				mainPlayer = player1;
				delayPlayer1 = 1;
				delayPlayer2 = 3;
				delayPlayer3 = 4;
				delayPlayer4 = 2;
			}
			// Shuffled here, before the four Player objects below are built.
			Collections.shuffle(Constants.allCards);

			playerGroup = new Group();
			playerGroup.setSize(Constants.GAME_WIDTH, Constants.GAME_HEIGHT);
			playerGroup.setPosition(0, 0);
			player1DisplayGroup = new Group();

			// Values 1, 2 and 3 each pick a background and a board image. Any other value draws
			// neither, and the red clear colour from render shows.
			if (Constants.BOARD_SELECTION == 1) {
				Methods.getImage(bgStage, "allcards/bg/1.jpg", 0, 0, Constants.GAME_WIDTH, Constants.GAME_HEIGHT, 1, 1, true, Touchable.disabled);
				Methods.getImage(gameStage, "allcards/b1.png", 70, 60, 1115, 570, 1, 1, true, Touchable.disabled);
			} else if (Constants.BOARD_SELECTION == 3) {
				Methods.getImage(bgStage, "allcards/bg/2.jpg", 0, 0, Constants.GAME_WIDTH, Constants.GAME_HEIGHT, 1, 1, true, Touchable.disabled);
				Methods.getImage(gameStage, "allcards/b2.png", 70, 60, 1115, 570, 1, 1, true, Touchable.disabled);
			} else if (Constants.BOARD_SELECTION == 2) {
				Methods.getImage(bgStage, "allcards/bg/3.jpg", 0, 0, Constants.GAME_WIDTH, Constants.GAME_HEIGHT, 1, 1, true, Touchable.disabled);
				Methods.getImage(gameStage, "allcards/b3.png", 70, 60, 1115, 570, 1, 1, true, Touchable.disabled);
			}

			// Player3 sits at the left edge (x 70), player4 at the right (x 1070), player1 at the
			// bottom and player2 at the top. All four avatars go into playerGroup.
			player3 = new Player(70, 295, "player3", "person2.png", true, 26, playerGroup);
			player4 = new Player(1070, 295, "player4", "person3.png", true, 39, playerGroup);
			player1 = new Player(575, 65, "player1", "person1.png", true, 0, playerGroup);
			player2 = new Player(575, 525, "player2", "person1.png", true, 13, playerGroup);

			// Player1's avatar is hidden; its hand is shown through player1DisplayGroup instead.
			player1.setVisible(false);
			// A saved hand of three or fewer cards is not resumed, and the fresh deal is kept.
			if (Constants.localPlayer1Cards.size() <= 3) {

				Constants.RESUMEGAME = false;
			}

			// Resuming replaces the hands the new players were built with by the saved ones, and
			// copies back the saved points.
			if (Constants.RESUMEGAME) {
				player1.playerCardList.clear();
				for (Card i : Constants.localPlayer1Cards) {
					player1.playerCardList.add(i);
					System.out.println(i + "kuch hua kya batao");
				}

				player2.playerCardList.clear();
				for (Card i : Constants.localPlayer2Cards) {
					player2.playerCardList.add(i);
					System.out.println(i + "kuch hua kya batao");
				}

				player3.playerCardList.clear();
				for (Card i : Constants.localPlayer3Cards) {
					player3.playerCardList.add(i);
					System.out.println(i + "kuch hua kya batao");
				}

				player4.playerCardList.clear();
				for (Card i : Constants.localPlayer4Cards) {
					player4.playerCardList.add(i);
					System.out.println(i + "kuch hua kya batao");
				}

				player1.points = Constants.player1Points;
				player2.points = Constants.player2Points;
				player3.points = Constants.player3Points;
				player4.points = Constants.player4Points;

				// An empty or unknown saved name matches no branch and leaves pichlaPlayer null,
				// as it was reset above.
				String pichlaPlayerName = Hazari.pichlaPlayerPrefrences.getString("pichlaPlayer");
				if (pichlaPlayerName.equals("player1")) {
					pichlaPlayer = player1;
				} else if (pichlaPlayerName.equals("player2")) {
					pichlaPlayer = player2;
				} else if (pichlaPlayerName.equals("player3")) {
					pichlaPlayer = player3;
				} else if (pichlaPlayerName.equals("player4")) {
					pichlaPlayer = player4;
				}

				// With the players and pichlaPlayer now in place, getDelay sets the throw order
				// for the resumed round.
				getDelay();

			}

			// Each hand is sorted and drawn before player1's cards are placed in the display group
			// in list order.
			Methods.getSortedCards(player1, player1.playerCardList);
			Methods.drawCards(player1.playerCardList);
			Methods.getSortedCards(player2, player2.playerCardList);
			Methods.drawCards(player2.playerCardList);
			Methods.getSortedCards(player3, player3.playerCardList);
			Methods.drawCards(player3.playerCardList);
			Methods.getSortedCards(player4, player4.playerCardList);
			Methods.drawCards(player4.playerCardList);

			// Card i sits at x = 175 + 70i inside the group; for example, the fifth card (i = 4)
			// is at 455.
			float x = 175;

			for (int i = 0; i < player1.playerCardList.size(); i++) {
				player1DisplayGroup.addActor(player1.playerCardList.get(i));
				player1.playerCardList.get(i).setPosition(x, 0);
				x += 70;
			}
			System.out.println(player1.playerCardList);
			System.out.println(player2.playerCardList);
			System.out.println(player3.playerCardList);
			System.out.println(player4.playerCardList);
		}

		// Input goes only to gameStage. On a resumed instance the listeners attached earlier to
		// this same stage still apply.
		Gdx.input.setInputProcessor(new InputMultiplexer(gameStage));
		if (!gameState) {
			// The back key is caught so the listener below can open the exit panel instead of
			// leaving the app.
			Gdx.input.setCatchBackKey(true);
			gameStage.addListener(new ClickListener() {
				@Override
				public boolean keyDown(InputEvent event, int keycode) {

					// Back or escape opens the exit panel, pauses gameStage, sets
					// Constants.RESTRICTION and drops the resume flag. The listener reports every
					// key as handled.
					if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
						exit = Methods.getExitPanel(0, gameStage, bgStage);
						exit.setPosition(400, 100);
						gameStage.addActor(exit);
						pause = true;
						Constants.RESTRICTION=true;
						Constants.RESUMEGAME=false;

					}

					return true;
				}
			});
			gameStage.addActor(playerGroup);
			// A Group does not grow with its children, so its width and height are still 0 here
			// and the origin is its corner.
			player1DisplayGroup.setOrigin(player1DisplayGroup.getWidth() / 2, player1DisplayGroup.getHeight() / 2);

			System.out.println(player1DisplayGroup.getWidth());
			// The hand starts at the screen centre at scale 0.1 - 0.2 = -0.1. A later scaleBy(1.3,
			// 1.1) brings it to 1.2 across and 1.0 high.
			player1DisplayGroup.setPosition(640, 360);
			player1DisplayGroup.setScale(0.1f);
			player1DisplayGroup.scaleBy(-0.2f);
			Image start = new Image(Methods.getTexture("start.png"));
			start.setPosition(640 - start.getWidth() / 2, 360 - start.getHeight() / 2);

			playerGroup.addActor(start);

			// Auto and play sit to the right of player1's avatar. Play starts hidden and
			// untouchable, so auto mode is the default.
			Image auto = Methods.getImage(gameStage, "panel/gameplay/auto.png",
					player1.getX() + player1.getWidth() + 260, player1.getY() + player1.getHeight() / 2 + 40, 100, 100,
					1, 1, true, Touchable.enabled);
			Image play = Methods.getImage(gameStage, "panel/gameplay/play.png",
					player1.getX() + player1.getWidth() + 150, player1.getY() + player1.getHeight() / 2 + 40, 100, 100,
					1, 1, false, Touchable.disabled);

			// Releasing start locks the hand against dragging, hides start and enables play. The
			// round loop is added only while play is hidden, that is in auto mode.
			start.addListener(new ClickListener() {
				float x;

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

					this.x = x;
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					if (Constants.SOUND_OFF)
						Hazari.buttonClick.play();
					player1DisplayGroup.setTouchable(Touchable.disabled);
					start.setVisible(false);
					play.setTouchable(Touchable.enabled);
					if (!play.isVisible()) {
						auto.setTouchable(Touchable.disabled);
						// Once a second the loop checks count and that player1 still holds cards.
						// It then throws all four hands with their delays, spins the marker 720
						// degrees over 5 seconds, and judges the round 0.2 seconds later. The
						// longest delay, 4 seconds, plus the 0.5 second card move ends before the
						// spin does.
						play.addAction(Actions.forever(Actions.sequence(Actions.delay(1), Actions.run(new Runnable() {
							@Override
							public void run() {

								if (count == 0) {
									if (player1.playerCardList.size() > 0) {
										count++;
										getPlayCards(player1, "bottom", delayPlayer1);
										getPlayCards(player2, "top", delayPlayer2);
										getPlayCards(player3, "right", delayPlayer3);
										getPlayCards(player4, "left", delayPlayer4);

										mainPlayer = player1;

										mainPlayer.turnMarker.setVisible(true);
										mainPlayer.turnMarker.setTouchable(Touchable.disabled);
										System.out.println("hhhhhhhh");
										mainPlayer.turnMarker.addAction(
												Actions.sequence(Actions.rotateBy(720, 5), Actions.run(new Runnable() {
													@Override
													public void run() {

														final SequenceAction action = new SequenceAction(Actions.delay(0.2f),
																Actions.run(new Runnable() {
																	@Override
																	public void run() {
																		Methods.playingCardsLogic(player1, player2,
																				player3, player4);
																		mainPlayer.turnMarker.setVisible(false);
																		pichlaPlayer.turnMarker.setVisible(true);
																	}
																}));
														mainPlayer.turnMarker.addAction(action);
													}
												})));
									}
								}
							}
						}))));
					}
				}
			});
			// A tap counts only if touchUp has the same x as touchDown. Turning auto off dims the
			// button to half alpha and shows play; turning it back on hides play, shows start
			// again and restores full alpha.
			auto.addListener(new ClickListener() {
				float x;

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					this.x = x;
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					if (Constants.SOUND_OFF)
						Hazari.buttonClick.play();
					if (this.x == x && player1Auto) {
						player1Auto = false;
						auto.addAction(Actions.alpha(0.5f));
						play.setVisible(true);

					} else if (this.x == x && !player1Auto) {
						player1Auto = true;
						play.setVisible(false);
						start.setVisible(true);
						auto.addAction(Actions.alpha(1));

					}
				}
			});
			// A manual round needs at least four cards in player1's hand. Both buttons stay
			// disabled until the 360 degree, 5 second spin ends and playingCardsLogic has run.
			play.addListener(new ClickListener() {
				float x;

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					this.x = x;
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

					if (Constants.SOUND_OFF)
						Hazari.throwCard.play();

					if (this.x == x && !player1Auto) {
						if (player1.playerCardList.size() >= 4) {

							auto.setTouchable(Touchable.disabled);
							play.setTouchable(Touchable.disabled);

							getPlayCards(player1, "bottom", delayPlayer1);
							getPlayCards(player2, "top", delayPlayer2);
							getPlayCards(player3, "right", delayPlayer3);
							getPlayCards(player4, "left", delayPlayer4);

							mainPlayer = player1;

							mainPlayer.turnMarker.setVisible(true);
							mainPlayer.turnMarker.setTouchable(Touchable.disabled);

							mainPlayer.turnMarker.addAction(Actions.sequence(Actions.rotateBy(360, 5), Actions.run(new Runnable() {
								@Override
								public void run() {
									Methods.playingCardsLogic(player1, player2, player3, player4);
									mainPlayer.turnMarker.setVisible(false);
									pichlaPlayer.turnMarker.setVisible(true);
									auto.setTouchable(Touchable.enabled);
									play.setTouchable(Touchable.enabled);
								}
							})));

						}

					}
				}
			});

			// The hand is nudged 40 units right before its deal animation starts.
			player1DisplayGroup.setX(player1DisplayGroup.getX() + 40);

			// A card back at the centre, at scale 1.5, stands for the deck while dealing. On
			// resume it is hidden and the wait drops from 1 second to 0.1.
			final Image bgImage = Methods.getImage(gameStage, "allcards/card_back_green.png", 570, 280, 100, 134, 1.5f,
					1.5f, true, Touchable.disabled);
			float time = 1;
			if (Constants.RESUMEGAME) {
				bgImage.setVisible(false);
				time = 0.1f;
			}
			player1DisplayGroup.addAction(Actions.sequence(Actions.delay(time), Actions.run(new Runnable() {
				@Override
				public void run() {
					bgImage.remove();
					if (Constants.RESUMEGAME) {
						// On resume, moveTo and scaleBy get no duration, so the hand jumps into
						// place at once. Its x is player1's centre minus 70 per card minus 2; with
						// 10 cards that is the centre minus 702.
						player1DisplayGroup.addAction(
								Actions.sequence(
										Actions.parallel(Actions.moveTo(player1.getX() + player1.getWidth() / 2
												- (player1DisplayGroup.getChildren().size * 70) - 2, 0), Actions.scaleBy(1.3f, 1.1f)),
										Actions.run(new Runnable() {
											@Override
											public void run() {

												player1DisplayGroup.setX(player1DisplayGroup.getX());
											}
										})));
						// A small card back flies from the centre to each opponent's avatar and is
						// removed when it arrives. Without a duration these moves are instant.
						Image player2Back = Methods.getImage(gameStage, "RedBack.png", 640, 360, 100, 134, 0.1f, 0.1f, true,
								Touchable.disabled);

						player2Back.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(player2.getX(), player2.getY()), Actions.scaleBy(0.9f, 1f)),
								Actions.run(new Runnable() {
									@Override
									public void run() {
										player2Back.remove();
									}
								})));

						Image player3Back = Methods.getImage(gameStage, "RedBack.png", 640, 360, 100, 134, 0.1f, 0.1f, true,
								Touchable.disabled);

						player3Back.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(player3.getX(), player3.getY()), Actions.scaleBy(0.9f, 1f)),
								Actions.run(new Runnable() {
									@Override
									public void run() {
										player3Back.remove();
									}
								})));

						Image player4Back = Methods.getImage(gameStage, "RedBack.png", 640, 360, 100, 134, 0.1f, 0.1f, true,
								Touchable.disabled);

						player4Back.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(player4.getX(), player4.getY()), Actions.scaleBy(0.9f, 1f)),
								Actions.run(new Runnable() {
									@Override
									public void run() {
										player4Back.remove();
									}
								})));
					} else {
						// On a fresh deal the hand slides over 1 second to player1's centre minus
						// 770 and grows at the same time. When the move ends it is moved 10 units
						// further left.
						player1DisplayGroup.addAction(Actions.sequence(Actions.parallel(
								Actions.moveTo(player1.getX() + player1.getWidth() / 2 - 770, 0, 1), Actions.scaleBy(1.3f, 1.1f, 1f)),
								Actions.run(new Runnable() {
									@Override
									public void run() {

										player1DisplayGroup.setX(player1DisplayGroup.getX() - 10);
									}
								})));

						// Each back grows from scale 0.1 to 1.0 across and 1.1 high, flies for 1
						// second to its player, then removes itself.
						Image player2Back = Methods.getImage(gameStage, "RedBack.png", 640, 360, 100, 134, 0.1f, 0.1f, true,
								Touchable.disabled);

						player2Back.addAction(Actions.sequence(
								Actions.parallel(Actions.moveTo(player2.getX(), player2.getY(), 1), Actions.scaleBy(0.9f, 1f)),
								Actions.run(new Runnable() {
									@Override
									public void run() {
										player2Back.remove();
									}
								})));

						Image player3Back = Methods.getImage(gameStage, "RedBack.png", 640, 360, 100, 134, 0.1f, 0.1f, true,
								Touchable.disabled);

						player3Back.addAction(Actions.sequence(
								Actions.parallel(Actions.moveTo(player3.getX(), player3.getY(), 1), Actions.scaleBy(0.9f, 1f)),
								Actions.run(new Runnable() {
									@Override
									public void run() {
										player3Back.remove();
									}
								})));

						Image player4Back = Methods.getImage(gameStage, "RedBack.png", 640, 360, 100, 134, 0.1f, 0.1f, true,
								Touchable.disabled);

						player4Back.addAction(Actions.sequence(
								Actions.parallel(Actions.moveTo(player4.getX(), player4.getY(), 1), Actions.scaleBy(0.9f, 1f)),
								Actions.run(new Runnable() {
									@Override
									public void run() {
										player4Back.remove();
									}
								})));
					}

					// The saved hands are laid out: later screens of this game deal afresh.
					Constants.RESUMEGAME = false;
				}
			})));

			playerGroup.addActor(player1DisplayGroup);
			// A press brings the card under the pointer to the top of the group's drawing order.
			// It also makes that card untouchable, so the hit test on release finds the card
			// underneath it, not the dragged card.
			player1DisplayGroup.addListener(new ClickListener() {
				float hitActorPositionX = 0, hitActorPositionY = 0;
				Actor hitActor;
				Actor targetActor;

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

					hitActor = player1DisplayGroup.hit(x, y, true);
					if (hitActor != null) {
						player1DisplayGroup.removeActor(hitActor);
						player1DisplayGroup.addActor(hitActor);
						hitActor.setTouchable(Touchable.disabled);
						hitActorPositionX = hitActor.getX();
						hitActorPositionY = hitActor.getY();
					}
					return true;
				}

				@Override
				public void touchDragged(InputEvent event, float x, float y, int pointer) {
					// The dragged card follows the pointer, with its vertical centre on the
					// pointer.
					if (hitActor != null)
						hitActor.setPosition(x, y - hitActor.getHeight() / 2);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					if (Constants.SOUND_OFF)
						Hazari.userTurn.play();
					targetActor = player1DisplayGroup.hit(x, y, true);

					if (hitActor != null && targetActor != null) {
						boolean flag = false;
						// Dropping on a card puts the dragged card right after that card. For
						// example, in [A,B,C,D], dragging A onto C (d = 0, i = 2) removes A to
						// give [B,C,D], then inserts at 2 to give [B,C,A,D]. Dragging D onto B (d
						// = 3, i = 1) inserts at i + 1 to give [A,B,D,C]. The flag makes only the
						// first match move the card.
						for (int i = 0; i < player1.playerCardList.size(); i++) {

							if (targetActor == player1.playerCardList.get(i) || flag) {

								if (targetActor == player1.playerCardList.get(i) && !flag) {

									if (i < player1.playerCardList.size()) {
										int d = player1.playerCardList.indexOf(hitActor);
										player1.playerCardList.remove(hitActor);
										if (d < i || player1.playerCardList.size() <= i)
											player1.playerCardList.add(i, (Card) hitActor);
										else
											player1.playerCardList.add(i + 1, (Card) hitActor);
									} else {
										player1.playerCardList.add((Card) hitActor);
									}
									flag = true;
								}
							}
						}
					} else if (hitActor != null && targetActor == null) {
						// Dropped on no card: left of the first card moves it to the front, and
						// past the right edge of the hand's last card moves it to the end (the
						// group's last child is the dragged card itself). Anywhere else it snaps
						// back to where it was picked up.
						if (player1DisplayGroup.getChildren().size > 0
								&& x < player1DisplayGroup.getChildren().get(0).getX()) {
							player1.playerCardList.remove(hitActor);
							player1.playerCardList.add(0, (Card) hitActor);
						}

						else if (player1DisplayGroup.getChildren().size > 0
								&& x > player1.playerCardList.get(player1.playerCardList.size() - 1).getX()
										+ player1DisplayGroup.getChildren().get(0).getWidth()) {
							player1.playerCardList.remove(hitActor);
							player1.playerCardList.add((Card) hitActor);
						} else
							hitActor.setPosition(hitActorPositionX, hitActorPositionY);

					}
					// The dragged card is made touchable again before the rebuild below.
					if (hitActor != null)
						hitActor.setTouchable(Touchable.enabled);
					// Rebuilding from the list keeps the display order equal to the list order. It
					// also puts every card, including the dragged one, back on the 70 unit grid.
					player1DisplayGroup.clearChildren();
					float xi = 175;
					for (int i = 0; i < player1.playerCardList.size(); i++) {

						player1DisplayGroup.addActor(player1.playerCardList.get(i));
						player1.playerCardList.get(i).setPosition(xi, 0);
						xi += 70;
					}
				}
			});

			// Pressing refresh grows the button by 0.2 and releasing shrinks it again. Release
			// also starts a fresh GameScreen on the same stages, which clears them and deals
			// again.
			Image refresh = Methods.getImage(gameStage, "mainpage/refresh.png", 1150, 500, 92, 94, 1, 1, true,
					Touchable.enabled);
			refresh.setOrigin(refresh.getWidth() / 2, refresh.getHeight() / 2);
			refresh.addListener(new InputListener() {
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					refresh.addAction(Actions.scaleBy(0.2f, 0.2f));
					return true;
				}

				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					refresh.addAction(Actions.scaleBy(-0.2f, -0.2f));
					((Game) Gdx.app.getApplicationListener())
							.setScreen(new GameScreen(gameStage, bgStage, false));

				}
			});

			// Home works the same way, but opens MainScreen on two new stages: an ExtendViewport
			// for the game and a StretchViewport for the background.
			Image home = Methods.getImage(gameStage, "mainpage/home.png", 20, 500, 94, 94, 1, 1, true, Touchable.enabled);
			home.setOrigin(home.getWidth() / 2, home.getHeight() / 2);
			home.addListener(new InputListener() {
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					home.addAction(Actions.scaleBy(0.2f, 0.2f));
					return true;
				}

				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					home.addAction(Actions.scaleBy(-0.2f, -0.2f));
					((Game) Gdx.app.getApplicationListener())
							.setScreen(new MainScreen(new Stage(new ExtendViewport(Constants.GAME_WIDTH, Constants.GAME_HEIGHT)),
							new Stage(new StretchViewport(Constants.GAME_WIDTH, Constants.GAME_HEIGHT))));

				}
			});

		}

	}

	@Override
	public void render(float delta) {

		// gameStage is not acted while the game is paused, so its animations and timers freeze, but
		// both stages are still drawn. The flag is read from gameScreen, whose back key listener
		// and exit panel set it, also when this is a resumed screen. bgStage is drawn first, so it
		// sits behind, and it is never acted.
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (!gameScreen.pause) {

			gameStage.act();

		}
		bgStage.draw();
		gameStage.draw();

	}

	/**
	 * Both viewports are updated, then both cameras are recentred on (640, 360) so the layout
	 * coordinates used throughout stay centred on screen at any window size.
	 */
	@Override
	public void resize(int width, int height) {
		gameStage.getViewport().update(width, height);
		gameStage.getCamera().position.x = 640;
		gameStage.getCamera().position.y = 360;
		gameStage.getCamera().update();

		bgStage.getViewport().update(width, height);
		bgStage.getCamera().position.x = 640;
		bgStage.getCamera().position.y = 360;
		bgStage.getCamera().update();
	}

	/**
	 * Nothing is released in these lifecycle methods. The stages outlive this screen, since
	 * refresh passes them on to the next GameScreen.
	 */
	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {

	}

	/**
	 * Each call adds an empty group to gameStage only to carry a delayed action. After the delay,
	 * the player throws three cards from the front of the hand, or four when exactly four remain.
	 * Thrown cards move into playerPlayGroup and playerPlayList, and the previous round's thrown
	 * cards are taken off the stage first.
	 */
	void getPlayCards(final Player player, final String position, final float delay) {
		final Group group = new Group();
		gameStage.addActor(group);
		group.addAction(Actions.sequence(Actions.delay(delay), Actions.run(new Runnable() {

			@Override
			public void run() {
				int playListSize = 3;
				if (player.playerCardList.size() == 4)
					playListSize = 4;

				if (player.playerPlayList.size() > 0) {
					for (Card card : player.playerPlayList) {
						card.remove();
					}
					player.playerPlayList.clear();
				}

				// Thrown cards are shrunk to 70% here, except player1's when more than four
				// remain. Those are shrunk only after the best run has been moved to the front, so
				// that the right cards are shrunk.
				if (player.playerCardList.size() == 4 || player != player1)
					for (int i = 0; i < playListSize; i++) {
						player.playerCardList.get(i).setSize(player.playerCardList.get(i).getWidth() * 0.7f,
								player.playerCardList.get(i).getHeight() * 0.7f);
					}

				if (Constants.SOUND_OFF)
					Hazari.throwCard.play();

				// Callers pass the literals "bottom", "top", "right" and "left". The == test
				// matches them because identical string literals are the same interned object.
				if (position == "bottom") {

					float yPosition = player.getY() + player.getHeight();
					// The current x of the hand's first card. The cards left in the hand are laid
					// out again from here.
					float displayPosition = player1.playerCardList.get(0).getX();
					float xPosition = player.getX() + player.getWidth() / 2 - player.playerCardList.get(0).getWidth();
					if (player.playerCardList.size() == 4) {
						xPosition = player.getX() + player.getWidth() / 2
								- (player.playerCardList.get(0).getWidth() / 2 * 4);
					}
					// A window of three consecutive cards slides over the hand, starting at index
					// 1, and is compared with the best run so far, which starts as cards 0 to 2.
					// The comparison uses the group value that Methods.getSortedCards leaves in
					// currentValueOfPlayingCardGroups. With 7 cards, the windows start at indexes
					// 1 to 4.
					if (player.playerCardList.size() > 4) {
						// pick the strongest run of three consecutive cards and move it to the front
						ArrayList<Card> trailCardList1 = new ArrayList<Card>();
						ArrayList<Card> trailCardList2 = new ArrayList<Card>();
						trailCardList1.add(player.playerCardList.get(0));
						trailCardList1.add(player.playerCardList.get(1));
						trailCardList1.add(player.playerCardList.get(2));
						for (int i = 1; i < player.playerCardList.size() - 2; i++) {
							trailCardList2.add(player.playerCardList.get(i));
							trailCardList2.add(player.playerCardList.get(i + 1));
							trailCardList2.add(player.playerCardList.get(i + 2));
							Methods.getSortedCards(player, trailCardList1);
							int firstCardGroup = player.currentValueOfPlayingCardGroups;
							Methods.getSortedCards(player, trailCardList2);
							int secondCardGroup = player.currentValueOfPlayingCardGroups;
							ArrayList<Card> largerList = getLargerList(firstCardGroup, secondCardGroup, trailCardList1,
									trailCardList2);
							// A null result means a full tie, and the current best run is kept.
							if (largerList != null)
								if (largerList.size() == 3 && largerList != trailCardList1) {
									trailCardList1.clear();
									for (Card card : largerList) {
										trailCardList1.add(card);
									}
								}

							trailCardList2.clear();

						}

						// Moving each card to the front in turn reverses the run: run [x, y, z]
						// ends up as z, y, x at the front of the hand.
						if (trailCardList1.size() == 3)
							for (Card card : trailCardList1) {
								player.playerCardList.remove(card);
								player.playerCardList.add(0, card);
							}

						for (int i = 0; i < playListSize; i++) {
							player.playerCardList.get(i).setSize(player.playerCardList.get(i).getWidth() * 0.7f,
									player.playerCardList.get(i).getHeight() * 0.7f);
						}
					}

					for (int i = 0; i < playListSize; i++) {

						// Each card starts at the avatar's centre above the avatar and slides over
						// 0.5 seconds to its slot. Slots are one card width apart.
						player.playerCardList.get(i).setPosition(player.getX() + player.getWidth() / 2, yPosition);
						player1DisplayGroup.removeActor(player.playerCardList.get(i));
						player.playerPlayGroup.addActor(player.playerCardList.get(i));
						player.playerPlayList.add(player.playerCardList.get(i));
						player.playerCardList.get(i).addAction(Actions.moveTo(xPosition, yPosition, 0.5f));
						xPosition += player.playerCardList.get(0).getWidth();
					}

					// Removing index 0 once per thrown card drops exactly the thrown cards, since
					// they were the first ones. The hand group moves 35 units right per card, half
					// the 70 unit step; for 3 cards that is 105.
					for (int i = 0; i < playListSize; i++) {
						player.playerCardList.remove(0);
						player1DisplayGroup.setX(player1DisplayGroup.getX() + 35);
					}

					// The cards left in the hand close up 70 units apart from the first card's old
					// x.
					for (int i = 0; i < player.playerCardList.size(); i++) {
						player.playerCardList.get(i).setX(displayPosition);
						displayPosition += 70;
					}

				} else if (position == "top") {

					// Top cards land below the avatar, starting 1.5 card widths left of its centre
					// for three cards, or 2 widths for four, so the row is centred.
					float yPosition = player.getY() - player.getHeight();
					float xPosition = player.getX() + player.getWidth() / 2
							- (player.playerCardList.get(0).getWidth() * 1.5f);
					if (player.playerCardList.size() == 4) {
						xPosition = player.getX() + player.getWidth() / 2
								- (player.playerCardList.get(0).getWidth() / 2 * 4);

					}

					for (int i = 0; i < playListSize; i++) {
						player.playerCardList.get(i).setPosition(player.getX() + player.getWidth() / 2, yPosition);
						player1DisplayGroup.removeActor(player.playerCardList.get(i));
						player.playerPlayGroup.addActor(player.playerCardList.get(i));
						player.playerCardList.get(i).addAction(Actions.moveTo(xPosition, yPosition, 0.5f));
						xPosition += player.playerCardList.get(0).getWidth();
						player.playerPlayList.add(player.playerCardList.get(i));
					}
					for (int i = 0; i < playListSize; i++) {
						player.playerCardList.remove(0);
					}

				} else if (position == "right") {

					// Cards are turned 90 degrees and stacked upward in a column past the avatar,
					// one card width apart. The column starts at y 162 for four cards and at
					// 204.48001 otherwise.
					float xPosition = player.getX() + player.getWidth() + 100;
					float yPosition = 162;
					if (player.playerCardList.size() != 4)
						yPosition = 204.48001f;
					for (int i = 0; i < playListSize; i++) {
						player.playerPlayList.add(player.playerCardList.get(i));
					}
					Methods.drawCards(player.playerPlayList);

					for (int i = 0; i < playListSize; i++) {

						player.playerPlayList.get(i).setSize(player.playerPlayList.get(i).getWidth() * 0.7f,
								player.playerPlayList.get(i).getHeight() * 0.7f);
						player.playerPlayList.get(i).setRotation(90);
					}
					for (int i = 0; i < playListSize; i++) {
						player.playerCardList.remove(0);
						player.playerPlayList.get(i).setPosition(xPosition, player.getY());
						player.playerPlayGroup.addActor(player.playerPlayList.get(i));
						player.playerPlayList.get(i).addAction(Actions.moveTo(xPosition, yPosition, 0.5f));
						yPosition += player.playerPlayList.get(0).getWidth();
					}

				} else if (position == "left") {
					// Same stacking as the right side, but in a column at a fixed x of 793.6.
					float xPosition = 793.6f;
					float yPosition = 162;

					if (player.playerCardList.size() != 4)
						yPosition = 204.48001f;
					for (int i = 0; i < playListSize; i++) {
						player.playerPlayList.add(player.playerCardList.get(i));

					}
					Methods.drawCards(player.playerPlayList);

					for (int i = 0; i < playListSize; i++) {

						player.playerPlayList.get(i).setSize(player.playerPlayList.get(i).getWidth() * 0.7f,
								player.playerPlayList.get(i).getHeight() * 0.7f);
						player.playerPlayList.get(i).setRotation(90);
					}
					for (int i = 0; i < playListSize; i++) {
						player.playerCardList.remove(0);
						player.playerPlayList.get(i).setPosition(xPosition, player.getY());
						player.playerPlayGroup.addActor(player.playerPlayList.get(i));
						player.playerPlayList.get(i).addAction(Actions.moveTo(xPosition, yPosition, 0.5f));
						yPosition += player.playerPlayList.get(0).getWidth();
					}

				}
				// The thrown cards are passed through Methods.getSortedCards, as each hand is in
				// show().
				Methods.getSortedCards(player, player.playerPlayList);

			}

		})));
	}

	/**
	 * Gives delay 1 to pichlaPlayer so that player throws first. The orders are: player1 leads p1,
	 * p4, p2, p3; player2 leads p2, p3, p1, p4; player3 leads p3, p1, p4, p2; player4 leads p4,
	 * p2, p3, p1. When pichlaPlayer matches no player, only the first block can change the delays,
	 * and only if mainPlayer is set.
	 */
	public void getDelay() {
		if (mainPlayer != null && pichlaPlayer == null) {
			delayPlayer1 = 1;
			delayPlayer2 = 3;
			delayPlayer3 = 4;
			delayPlayer4 = 2;
		}
		if (pichlaPlayer == player1) {
			delayPlayer1 = 1;
			delayPlayer2 = 3;
			delayPlayer3 = 4;
			delayPlayer4 = 2;
		} else if (pichlaPlayer == player2) {
			delayPlayer2 = 1;
			delayPlayer1 = 3;
			delayPlayer3 = 2;
			delayPlayer4 = 4;
		} else if (pichlaPlayer == player3) {
			delayPlayer3 = 1;
			delayPlayer4 = 3;
			delayPlayer1 = 2;
			delayPlayer2 = 4;
		} else if (pichlaPlayer == player4) {
			delayPlayer4 = 1;
			delayPlayer2 = 2;
			delayPlayer3 = 3;
			delayPlayer1 = 4;

		}
	}

	/**
	 * The higher group value wins. On equal values, the first position where the card values
	 * differ decides. Identical lists give null.
	 */
	ArrayList<Card> getLargerList(int i, int j, ArrayList<Card> trailCardList1, ArrayList<Card> trailCardList2) {
		if (i > j)
			return trailCardList1;
		else if (i < j)
			return trailCardList2;

		else if (i == j)
			for (int k = 0; k < trailCardList1.size(); k++) {
				if (trailCardList1.get(k).value > trailCardList2.get(k).value)
					return trailCardList1;
				else if (trailCardList1.get(k).value < trailCardList2.get(k).value)
					return trailCardList2;
			}
		return null;

	}

}

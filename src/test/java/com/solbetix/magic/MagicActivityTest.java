/*
 * Drives the magic app's main activity under Robolectric and checks its screens, trick dialogs,
 * options menu, back presses, music player lifecycle and banner callbacks. Before each test,
 * launch builds the activity from the package's launcher intent and brings it to the resumed
 * state. It keeps the controller so a test can later pause and resume the activity. The click and
 * press helpers drain the main looper after each action, so every check sees what that action
 * posted. Trick tests read the shadow list of shown dialogs, whose last entry is the newest and
 * topmost, and turn dialog text into numbers with message and number.
 */
package com.solbetix.magic;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.smaato.soma.BannerView;
import com.smaato.soma.ErrorCode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MagicActivityTest {
	/**
	 * Rebuilt before every test by launch, so no state carries over between tests.
	 */
	private Intent launch;
	/**
	 * Kept beside the activity so a test can drive lifecycle steps such as pause and resume.
	 */
	private ActivityController<MagicActivity> controller;
	private MagicActivity activity;

	@Before
	public void launch() {
		// The shadow player decodes no audio. It is told each source lasts 600000 ms (ten minutes)
		// with no preparation delay, so the activity's player can prepare and report playing at
		// once.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
		launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.solbetix.magic");
		// setup() runs create, start, post-create, resume and makes the activity visible, so the
		// first screen is laid out before any assertion.
		controller = Robolectric.buildActivity(MagicActivity.class, launch).setup();
		activity = controller.get();
	}

	@Test
	public void startShowsTheFirstScreenWithBannerAndMusic() {
		assertEquals(MagicActivity.class.getName(), launch.getComponent().getClassName());
		assertEquals(activity.getString(R.string.intro), text(R.id.Intro));
		assertEquals(activity.getString(R.string.dothemagic), text(R.id.hazMagia));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.AdsLayout).getVisibility());
		assertTrue(activity.mp.isPlaying());
		assertTrue(activity.mp.isLooping());
	}

	@Test
	public void revealShowsTheDoneScreenAndDismissesTheRingAfterTwoSeconds() throws Exception {
		click(R.id.hazMagia);
		assertEquals(activity.getString(R.string.done), text(R.id.DoneText));
		assertEquals(activity.getString(R.string.volver), text(R.id.volver1));
		assertEquals(activity.getString(R.string.MAGIC_MORE_TRICKS), text(R.id.GuessNumber));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.AdsLayout).getVisibility());
		Dialog ring = ShadowDialog.getLatestDialog();
		assertTrue(ring instanceof ProgressDialog && ring.isShowing());
		// The ring closes only after real time passes, so this loop sleeps and drains the looper
		// in 100 ms steps. It gives up after 50 rounds (5000 ms), which makes a ring that never
		// closes fail the next assertion instead of hanging the test.
		for (int waited = 0; ring.isShowing() && waited < 5000; waited += 100) {
			Thread.sleep(100);
			idle();
		}
		assertFalse(ring.isShowing());
		assertTrue(activity.InterReady);
	}

	@Test
	public void returnBringsBackAWorkingFirstScreen() {
		click(R.id.hazMagia);
		click(R.id.volver1);
		assertEquals(activity.getString(R.string.intro), text(R.id.Intro));
		click(R.id.hazMagia);
		assertEquals(activity.getString(R.string.done), text(R.id.DoneText));
	}

	@Test
	public void moreTricksOffersThreeTricks() {
		click(R.id.hazMagia);
		AlertDialog tricks = moreTricks();
		assertEquals(activity.getString(R.string.MAGIC_NUMBER_TITLE), tricks.getButton(BUTTON_POSITIVE).getText());
		assertEquals(activity.getString(R.string.MAGIC_NUMBER_GUESS), tricks.getButton(BUTTON_NEGATIVE).getText());
		assertEquals(activity.getString(R.string.MAGIC_FAMOUS), tricks.getButton(BUTTON_NEUTRAL).getText());
	}

	@Test
	public void cancelOfEachTrickShowsNothingMore() {
		click(R.id.hazMagia);
		// Each button opens the first dialog of one trick. Pressing that dialog's negative button
		// must close it without adding any dialog, which the unchanged shown count proves.
		for (int trick : new int[] {BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL}) {
			press(moreTricks(), trick);
			AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
			int shown = ShadowDialog.getShownDialogs().size();
			press(first, BUTTON_NEGATIVE);
			assertFalse(first.isShowing());
			assertEquals(shown, ShadowDialog.getShownDialogs().size());
		}
	}

	@Test
	public void magicNumberResultIsTheSumOfTheSteps() {
		click(R.id.hazMagia);
		press(moreTricks(), BUTTON_POSITIVE);
		int before = ShadowDialog.getShownDialogs().size();
		press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
		// Only the dialogs shown by this trick are taken, and they are copied so that dialogs
		// opened while walking them do not change the list being read.
		List<Dialog> trick = new ArrayList<>(ShadowDialog.getShownDialogs().subList(before, ShadowDialog.getShownDialogs().size()));
		// The newest dialog (the think prompt) is on top and the oldest (the end text) is at the
		// bottom, so the user meets the steps from the list's end backwards.
		assertEquals(activity.getString(R.string.MAGIC_NUMBER_THINK), message(trick.get(trick.size() - 1)));
		assertEquals(activity.getString(R.string.MAGIC_NUMBER_END_TEXT), message(trick.get(0)));
		assertTrue(trick.size() >= 5);
		String add = activity.getString(R.string.MAGIC_NUMBER_ADD);
		String subtract = activity.getString(R.string.MAGIC_SUBSTRACT);
		int sum = 0;
		// Walks the steps in the order the user sees them and keeps a running total. For example,
		// an add step of 10 followed by a subtract step of 4 gives 6, which must equal the number
		// in the final dialog.
		for (int i = trick.size() - 1; i >= 0; i--) {
			String step = message(trick.get(i));
			if (step.startsWith(add)) sum += number(step);
			if (step.startsWith(subtract)) sum -= number(step);
			press((AlertDialog) trick.get(i), BUTTON_POSITIVE);
		}
		int result = number(message(ShadowAlertDialog.getLatestAlertDialog()));
		assertEquals(sum, result);
		assertTrue(result >= 0 && result <= 60);
	}

	@Test
	public void guessMyNumberAddsTheBitsOfTheYesCards() {
		click(R.id.hazMagia);
		// The yes cards are 1, 3 and 6, worth bits 1, 4 and 32, so the answer is 37. With every
		// card answered no, the answer is 0.
		assertEquals(37, guessNumber(true, false, true, false, false, true));
		assertEquals(0, guessNumber(false, false, false, false, false, false));
	}

	@Test
	public void famousPersonStandsAtEveryMultipleOfNine() {
		click(R.id.hazMagia);
		press(moreTricks(), BUTTON_NEUTRAL);
		press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// The topmost dialog is the extra info. Pressing it and then the dialog below it leaves
		// the list of names on top.
		assertEquals(activity.getString(R.string.MAGIC_FAMOUS_INFO_EXTRA), message(shown.get(shown.size() - 1)));
		press((AlertDialog) shown.get(shown.size() - 1), BUTTON_POSITIVE);
		press((AlertDialog) shown.get(shown.size() - 2), BUTTON_POSITIVE);
		shown = ShadowDialog.getShownDialogs();
		List<String> names = new ArrayList<>();
		// Only lines shaped like "n : name" count. They must be numbered 1, 2, 3 and so on without
		// gaps, and each name is stored at index n - 1.
		for (String line : message(shown.get(shown.size() - 1)).split("\r\n")) {
			if (line.matches("\\d+ : .*")) {
				assertTrue(line.startsWith((names.size() + 1) + " : "));
				names.add(line.substring(line.indexOf(" : ") + 3));
			}
		}
		assertEquals(99, names.size());
		// Index 8 holds number 9. The loop then checks numbers 18, 27 and so on up to 99, which is
		// ten positions, each against index number - 1.
		String chosen = names.get(8);
		for (int shownNumber = 18; shownNumber <= 99; shownNumber += 9) {
			assertEquals(chosen, names.get(shownNumber - 1));
		}
		// The dialog under the list must name the same person.
		assertTrue(message(shown.get(shown.size() - 2)).contains(chosen));
	}

	@Test
	public void magicCardsTrickWalksFiveStepsAndReturns() {
		click(R.id.hazMagia);
		click(R.id.CartasMagicas);
		assertNotNull(activity.findViewById(R.id.siguiente));
		assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("Coloca tu dedo"));
		// Each fragment must appear, in this order, in the dialog opened by one press of the next
		// button.
		String[] steps = {"cinco de corazones", "seis y ocho", "as de espadas", "no te encuentras en el cuatro", "DOS DE CORAZONES"};
		for (String step : steps) {
			click(R.id.siguiente);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(message(dialog).contains(step));
			press(dialog, BUTTON_POSITIVE);
		}
		assertEquals(View.GONE, activity.findViewById(R.id.siguiente).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.volver1).getVisibility());
		click(R.id.volver1);
		assertEquals(activity.getString(R.string.intro), text(R.id.Intro));
	}

	@Test
	public void optionsMenuShowsAboutAndQuits() {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// Item 1 is the about entry and item 0 quits. The menu is built directly, so the order
		// comes from onCreateOptionsMenu.
		assertEquals("Acerca de", menu.getItem(1).getTitle());
		activity.onOptionsItemSelected(menu.getItem(1));
		idle();
		assertEquals("Acerca de:", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertFalse(activity.isFinishing());
		assertEquals("Salir", menu.getItem(0).getTitle());
		activity.onOptionsItemSelected(menu.getItem(0));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void goodbyeDialogRatesTheAppAndExits() {
		activity.onBackPressed();
		idle();
		AlertDialog bye = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.BYE_TITLE), shadowOf(bye).getTitle());
		press(bye, BUTTON_NEGATIVE);
		// The negative button starts a store view of this package and leaves the activity running.
		// Only the positive button finishes it.
		assertEquals("market://details?id=com.solbetix.magic", shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(activity.isFinishing());
		press(bye, BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void secondBackPressClosesTheActivity() {
		// The first press only shows the goodbye dialog. The second press finishes the activity
		// without any dialog button being pressed.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void resumeStartsANewPlayerAfterPauseReleasedTheOld() {
		MediaPlayer first = activity.mp;
		// Pausing must release the first player, which leaves it in the END state, and resuming
		// must create and start a different one.
		controller.pause().resume();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertNotSame(first, activity.mp);
		assertTrue(activity.mp.isPlaying());
	}

	@Test
	public void bannerShowsOnlyWithoutErrorAndAFailedLoadClearsTheInterstitial() {
		BannerView banner = activity.findViewById(R.id.AdsLayout);
		banner.setVisibility(View.GONE);
		// A banner whose error code is null stays hidden. NO_ERROR shows it and sets InterReady,
		// and a failed interstitial load clears that flag again.
		activity.onReceiveAd(banner, () -> null);
		assertEquals(View.GONE, banner.getVisibility());
		activity.onReceiveAd(banner, () -> ErrorCode.NO_ERROR);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(activity.InterReady);
		activity.onFailedToLoadAd();
		assertFalse(activity.InterReady);
	}

	@Test
	public void solveShowsTheDoneTextAndReturnsToMagic() {
		Intent intent = new Intent(activity, Solve.class);
		// A null result would mean Solve is not declared in the manifest, so building it would not
		// reflect a real launch.
		assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
		Solve solve = Robolectric.buildActivity(Solve.class, intent).setup().get();
		assertEquals(activity.getString(R.string.done), ((TextView) solve.findViewById(R.id.DoneText)).getText().toString());
		solve.findViewById(R.id.volver1).performClick();
		assertEquals(MagicActivity.class.getName(), shadowOf(solve).getNextStartedActivity().getComponent().getClassName());
	}

	/** Answers the six cards in order 1..6 and returns the number in the result dialog. */
	private int guessNumber(boolean... yes) {
		// The negative button opens the guessing trick and the positive press gets past its first
		// dialog. The snapshot is taken before any card is answered.
		press(moreTricks(), BUTTON_NEGATIVE);
		press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
		List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
		press((AlertDialog) shown.get(shown.size() - 1), BUTTON_POSITIVE);
		for (int card = 1; card <= 6; card++) {
			// Card 1 sits just under the topmost dialog and card 6 sits lowest, so card k is at
			// index size - 1 - k. This needs at least seven dialogs in the snapshot.
			press((AlertDialog) shown.get(shown.size() - 1 - card), yes[card - 1] ? BUTTON_POSITIVE : BUTTON_NEGATIVE);
		}
		return number(message(ShadowAlertDialog.getLatestAlertDialog()));
	}

	private AlertDialog moreTricks() {
		click(R.id.GuessNumber);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	private void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String message(Dialog dialog) {
		// Throws ClassCastException if the dialog is not an AlertDialog.
		return shadowOf((AlertDialog) dialog).getMessage().toString();
	}

	private static int number(String text) {
		// Every run of non-digits is dropped and the remaining digits are joined. "Paso 2: 15"
		// gives 215, a minus sign is lost, and text with no digits throws NumberFormatException.
		return Integer.parseInt(text.replaceAll("\\D+", ""));
	}

	private static void idle() {
		// Runs every task already queued on the main looper, such as dialogs shown after a click,
		// before the caller checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}
}

/*
 * Provides the base for the app's Robolectric tests: helpers that start the activity, find pages
 * and views, and drive menus, clicks and dialogs as a user would. After each action they drain the
 * main looper, so work posted by the app has run before the test checks state. Modal dialogs block
 * inside their own loop, so their answers must be posted to the main looper before the action that
 * opens them (answerLater, pickLater, pickWhenShown, sideMenu). Subclasses call start first; the
 * other helpers depend on the controller and activity it sets.
 */
package akf.mylist;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.ObjectWrapper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as a user does and answers its dialogs the way a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<main> controller;
    protected main activity;

    /** Starts akf.mylist.main with fresh process globals, as a new process would. */
    protected main start() throws Exception {
        // onCreate rebuilds the globals only while processStarted is false, so this reset gives
        // each test a new list and default settings even when the process has already started.
        main._process_globals();
        // setup drives create, start, resume and visible, so the options menu and the first page
        // exist before idle runs the posted page work.
        controller = Robolectric.buildActivity(main.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected static b4xmainpage mainPage() {
        return (b4xmainpage) b4xpages._getpage(null, "MainPage");
    }

    protected static Object page(String id) {
        return b4xpages._getpage(null, id);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View view(ObjectWrapper<?> wrapper) {
        return (View) wrapper.getObject();
    }

    protected static void click(ObjectWrapper<?> wrapper) {
        click(view(wrapper));
    }

    protected static void click(View v) {
        v.performClick();
        idle();
    }

    protected static void longClick(View v) {
        v.performLongClick();
        idle();
    }

    /** Chooses an options-menu entry by its title, as the action bar's overflow menu does. */
    protected void menu(String title) {
        shadowOf(activity).clickMenuItem(menuId(title));
        idle();
    }

    protected int menuId(String title) {
        // Reads the menu as last built; onPrepareOptionsMenu rebuilds it, so an entry hidden in
        // the current mode is not found.
        android.view.Menu m = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < m.size(); i++)
            if (m.getItem(i).getTitle().toString().equals(title)) return m.getItem(i).getItemId();
        throw new AssertionError("no menu entry " + title);
    }

    /** Opens the side menu with "Liste ...", posts the answers for the modal dialogs that follow, taps the entry. */
    protected void sideMenu(String entry, Runnable answers) {
        menu("Liste ...");
        // The answers are only posted here; they run once the tapped entry opens its modal dialog
        // and that dialog's loop drains the looper.
        answers.run();
        ListView lv = (ListView) view(mainPage()._menulv);
        for (int i = 0; i < lv.getCount(); i++)
            if (entry.equals(mainPage()._menulv.GetItem(i))) {
                // Going through the adapter's item view and position triggers the ListView's
                // item-click listener as a real tap would.
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                idle();
                return;
            }
        throw new AssertionError("no side menu entry " + entry);
    }

    protected static AlertDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the newest dialog is checked: an older dialog still showing behind it is not
        // returned, and a plain non-alert dialog gives null.
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    /** Clicks a button (AlertDialog.BUTTON_*) of the dialog that is showing. */
    protected static void answer(int which) {
        AlertDialog d = dialog();
        if (d == null) throw new AssertionError("no dialog is showing");
        d.getButton(which).performClick();
        idle();
    }

    /** Dismisses the dialog that is showing, as the back key or a tap outside it does. */
    protected static void dismiss() {
        dialog().cancel();
        idle();
    }

    /** The first shown view of class c below v (v included); with text, a TextView showing that text. */
    protected static <T extends View> T find(View v, Class<T> c, String text) {
        // Searches depth first, checking the view before its children and children in order, and
        // skips hidden views. Giving text assumes that any view matching c is a TextView.
        if (c.isInstance(v) && v.isShown() && (text == null || ((TextView) v).getText().toString().equals(text))) return c.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), c, text);
                if (t != null) return t;
            }
        return null;
    }

    /** The box of the input dialog (b4xdialog) drawn in the page, around its "Abbrechen" button; null when none is shown. */
    protected ViewGroup inputDialog() {
        Button cancel = find(activity.getWindow().getDecorView(), Button.class, "Abbrechen");
        // Two parents up from the button reaches the dialog box, assuming the buttons sit in their
        // own panel inside it.
        return cancel == null ? null : (ViewGroup) cancel.getParent().getParent();
    }

    protected EditText inputField() {
        return find(inputDialog(), EditText.class, null);
    }

    /** Presses the input dialog's button with that text. */
    protected void press(String button) {
        find(inputDialog(), Button.class, button).performClick();
        idle();
    }

    /** Types the text into the input dialog's field and presses the button. */
    protected void input(String text, String button) {
        inputField().setText(text);
        press(button);
    }

    /** Answers the next modal dialog from inside its loop: post before the action that shows it. */
    protected static void answerLater(int which) {
        // Runs at the next looper turn, which is inside the nested loop of the modal dialog shown
        // by the next action.
        new Handler(Looper.getMainLooper()).post(() -> dialog().getButton(which).performClick());
    }

    /** Picks an item of the next modal list dialog: post before the action that shows it. */
    protected static void pickLater(int index) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ListView lv = dialog().getListView();
            lv.performItemClick(lv.getAdapter().getView(index, null, lv), index, index);
        });
    }

    /**
     * Like pickLater, for a modal list that shows only after the action has yielded (Sleep): the
     * posted Runnable waits, by posting itself again, until a list dialog is showing.
     */
    protected static void pickWhenShown(int index) {
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            // Caps the self-reposting to 999 more turns; if no list dialog ever shows, the
            // Runnable stops without picking anything or failing.
            int tries = 1000;

            @Override
            public void run() {
                AlertDialog d = dialog();
                if (d == null || d.getListView() == null) {
                    // Each repost goes behind work already queued, which lets the Sleep the action
                    // is waiting on finish and show its dialog.
                    if (--tries > 0) h.post(this);
                    return;
                }
                ListView lv = d.getListView();
                lv.performItemClick(lv.getAdapter().getView(index, null, lv), index, index);
            }
        });
    }
}

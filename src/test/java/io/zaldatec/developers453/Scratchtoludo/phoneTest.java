/*
 * Checks the phone screen end to end under Robolectric. Each test builds the activity with
 * setup(), which runs onCreate and so $define, then drives the main looper by hand to deliver
 * posted work such as ad loads, clock ticks and dialog clicks. Helpers find the Play button as the
 * first child of the form's layout and read or press the latest alert dialog. The later tests
 * reach form procedures by selector through the frame and check that wrong argument types end in
 * WrongType.
 */
package io.zaldatec.developers453.Scratchtoludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.appinventor.components.runtime.EventDispatcher;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class phoneTest {
  /**
   * A new activity for each test, since JUnit makes a new instance for each test method.
   */
  private final phone form = Robolectric.buildActivity(phone.class).setup().get();

  private android.widget.Button button() {
    // Assumes the content view's first child is the form's layout and that Button1's view is its
    // first child; adding a view ahead of it breaks this helper.
    ViewGroup content = form.findViewById(android.R.id.content);
    return (android.widget.Button) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
  }

  private static String dialogMessage() {
    // Idles first so a dialog shown from posted work exists before it is looked up.
    shadowOf(Looper.getMainLooper()).idle();
    return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
  }

  private static void press(int which) {
    ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
    // Idles after the click so work posted by it runs before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void startShowsPlayAndTheAdLoadedAtInitialize() {
    // Idling delivers the AdLoaded event posted by LoadAd at Initialize, which shows the ad once.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Play", button().getText().toString());
    assertEquals(1, form.Facebook_Interstitial1.shown);
  }

  @Test
  public void playAsksToLeaveAndOnlyYesCloses() {
    button().performClick();
    assertEquals("Do you want to leave?", dialogMessage());
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Scratchtoludo", shadowOf(dialog).getTitle().toString());
    assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    // Choosing No must leave the screen running; only the Yes text makes AfterChoosing call
    // finish().
    press(AlertDialog.BUTTON_NEGATIVE);
    assertFalse(form.isFinishing());
    button().performClick();
    press(AlertDialog.BUTTON_POSITIVE);
    assertTrue(form.isFinishing());
  }

  @Test
  public void clockLoadsAnotherAdEveryMinute() {
    // Ticks come at the 60000 ms interval, so at 59 s only the startup ad has been shown and the
    // tick at 60 s adds the second.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
    assertEquals(1, form.Facebook_Interstitial1.shown);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(2, form.Facebook_Interstitial1.shown);
  }

  @Test
  public void formEnvironmentThroughTheFrame() throws Throwable {
    // Selectors 3, 4 and 6 pick the frame's form-environment procedures; the names only label
    // messages.
    ModuleMethod add = new ModuleMethod(form.frame, 3, "add-to-form-environment");
    ModuleMethod lookup = new ModuleMethod(form.frame, 4, "lookup-in-form-environment");
    ModuleMethod isBound = new ModuleMethod(form.frame, 6, "is-bound-in-form-environment");
    Symbol first = Symbol.valueOf("first"), second = Symbol.valueOf("second"), unbound = Symbol.valueOf("unbound");
    add.applyN(first, 1);
    add.applyN(second, 2);
    assertEquals(2, lookup.applyN(second));
    assertEquals(1, lookup.applyN(first, "none"));
    // An unbound symbol looks up as Boolean.FALSE when no default is given.
    assertEquals(Boolean.FALSE, lookup.applyN(unbound));
    assertEquals("none", lookup.applyN(unbound, "none"));
    assertEquals(Boolean.TRUE, isBound.applyN(first));
    assertEquals(Boolean.FALSE, isBound.applyN(unbound));
    // A String where a Symbol is due is reported as the wrong type for argument 1.
    WrongType wrong = assertThrows(WrongType.class, () -> add.applyN("first", 1));
    assertTrue(wrong.getMessage().startsWith("argument 1 to add-to-form-environment"));
  }

  @Test
  public void failingHandlerEndsInTheErrorDialog() {
    // Dispatched with no choice, so Notifier1$AfterChoosing is applied without its argument; the
    // failure goes through processException to an error dialog whose message names the handler,
    // and finish() is never reached.
    EventDispatcher.dispatchEvent(form.Notifier1, "AfterChoosing");
    assertTrue(dialogMessage().contains("Notifier1$AfterChoosing"));
    assertFalse(form.isFinishing());
  }

  @Test
  public void frameDispatchesEventsAndExceptions() throws Throwable {
    ModuleMethod dispatchEvent = new ModuleMethod(form.frame, 14, "dispatchEvent");
    // True because Button1 is bound to this very component; the Click handler's dialog shows as if
    // the button had been clicked.
    assertEquals(Boolean.TRUE, dispatchEvent.applyN(form.Button1, "Button1", "Click", new Object[0]));
    assertEquals("Do you want to leave?", dialogMessage());
    // Passing a name where the component is due is refused as argument 1.
    WrongType wrong = assertThrows(WrongType.class, () -> dispatchEvent.applyN("Button1", "Button1", "Click", new Object[0]));
    assertTrue(wrong.getMessage().startsWith("argument 1 to dispatchEvent"));

    // Selector 13 reports the exception, and its message becomes the dialog text.
    new ModuleMethod(form.frame, 13, "process-exception").applyN(new IllegalStateException("no board"));
    assertEquals("no board", dialogMessage());

    List<Object> handled = new ArrayList<>();
    // A module whose only procedure takes two arguments: match2 stores them and sets pc to 2, so
    // applyN calls apply2, which records them.
    ModuleBody anyButton = new ModuleBody() {
      @Override
      public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.pc = 2;
        return 0;
      }

      @Override
      public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
        return handled.add(List.of(arg1, arg2));
      }
    };
    form.addToFormEnvironment(Symbol.valueOf("any$Button$Click"), new ModuleMethod(anyButton, 0, "any$Button$Click"));
    // Called directly with notAlreadyHandled true; the click below goes through EventDispatcher,
    // where Button1$Click has already handled it, so that call gets false.
    new ModuleMethod(form.frame, 15, "dispatchGenericEvent").applyN(form.Button1, "Click", Boolean.TRUE, new Object[0]);
    button().performClick();
    assertEquals(List.of(List.of(form.Button1, true), List.of(form.Button1, false)), handled);
  }
}

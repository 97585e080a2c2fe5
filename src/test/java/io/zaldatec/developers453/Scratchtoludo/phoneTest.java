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
import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class phoneTest {
  private final phone form = Robolectric.buildActivity(phone.class).setup().get();

  private android.widget.Button button() {
    ViewGroup content = form.findViewById(android.R.id.content);
    return (android.widget.Button) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
  }

  private static String dialogMessage() {
    shadowOf(Looper.getMainLooper()).idle();
    return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
  }

  private static void press(int which) {
    ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void startShowsPlayAndTheAdLoadedAtInitialize() {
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
    press(AlertDialog.BUTTON_NEGATIVE);
    assertFalse(form.isFinishing());
    button().performClick();
    press(AlertDialog.BUTTON_POSITIVE);
    assertTrue(form.isFinishing());
  }

  @Test
  public void clockLoadsAnotherAdEveryMinute() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
    assertEquals(1, form.Facebook_Interstitial1.shown);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(2, form.Facebook_Interstitial1.shown);
  }

  @Test
  public void formEnvironmentThroughTheFrame() throws Throwable {
    ModuleMethod add = new ModuleMethod(form.frame, 3, "add-to-form-environment");
    ModuleMethod lookup = new ModuleMethod(form.frame, 4, "lookup-in-form-environment");
    ModuleMethod isBound = new ModuleMethod(form.frame, 6, "is-bound-in-form-environment");
    Symbol first = Symbol.valueOf("first"), second = Symbol.valueOf("second"), unbound = Symbol.valueOf("unbound");
    add.applyN(first, 1);
    add.applyN(second, 2);
    assertEquals(2, lookup.applyN(second));
    assertEquals(1, lookup.applyN(first, "none"));
    assertEquals(Boolean.FALSE, lookup.applyN(unbound));
    assertEquals("none", lookup.applyN(unbound, "none"));
    assertEquals(Boolean.TRUE, isBound.applyN(first));
    assertEquals(Boolean.FALSE, isBound.applyN(unbound));
    WrongType wrong = assertThrows(WrongType.class, () -> add.applyN("first", 1));
    assertTrue(wrong.getMessage().startsWith("argument 1 to add-to-form-environment"));
  }

  @Test
  public void failingHandlerEndsInTheErrorDialog() {
    EventDispatcher.dispatchEvent(form.Notifier1, "AfterChoosing");
    assertTrue(dialogMessage().contains("Notifier1$AfterChoosing"));
    assertFalse(form.isFinishing());
  }
}

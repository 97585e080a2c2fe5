/*
 * Builds the phone screen at startup and answers its events. $define queues global values,
 * property setters, components and handler bindings. It then registers the events, creates each
 * component by reflection into its public field and formEnvironment, evaluates the globals, and
 * runs the setters and then the component initialisers, in that order. Afterwards EventDispatcher
 * calls dispatchEvent or dispatchGenericEvent, which find a handler procedure by symbol in
 * formEnvironment and apply it; anything the handler throws goes to processException for a log
 * line and an alert. The handlers load and show an interstitial ad at start and on every timer
 * tick, and ask before closing the screen when the button is pressed.
 */
package io.zaldatec.developers453.Scratchtoludo;

import android.app.AlertDialog;
import android.util.Log;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.FacebookInterstitial;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Notifier;
import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The phone screen: its definitions, its event handlers and the form procedures that phone$frame calls

public class phone extends Form {

  /**
   * Module body behind every procedure made by procedure(); the constructor gives it this form
   * through $main.
   */
  final phone$frame frame = new phone$frame();
  /**
   * Holds components, the form itself and handler procedures by symbol; the one-argument lookup of
   * an unbound symbol gives Boolean.FALSE rather than null.
   */
  private final Map<Symbol, Object> formEnvironment = new HashMap<>();
  /**
   * Global values by symbol, filled once in $define from the globalVars thunks and read through
   * global().
   */
  private final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
  // Queued by $define's definitions, consumed after them
  private final List<Object[]> events = new ArrayList<>();
  /**
   * Each entry is container, runtime class simple name, field name and initialiser thunk; the
   * class must live in com.google.appinventor.components.runtime and have a Form constructor, and
   * the field name must match a public field below.
   */
  private final List<Object[]> components = new ArrayList<>();
  /**
   * Each entry is a name and the thunk whose result becomes its value.
   */
  private final List<Object[]> globalVars = new ArrayList<>();
  /**
   * Property-setting thunks, run in queue order after the globals and before the component
   * initialisers.
   */
  private final List<Object> formDoAfterCreation = new ArrayList<>();
  /**
   * $define assigns these by reflection through getField, so they must stay public and keep the
   * names passed to addToComponents.
   */
  public Button Button1;
  public Clock Clock1;
  public Notifier Notifier1;
  public FacebookInterstitial Facebook_Interstitial1;

  public phone() {
    frame.$main = this;
  }

  /**
   * Gives the name used for generic handlers: a Button component gives "Button", so its click
   * looks up any$Button$Click.
   */
  public String getSimpleName(Object object) {
    return object.getClass().getSimpleName();
  }

  public void androidLogForm(Object message) {
    Log.i("phone", String.valueOf(message));
  }

  public void addToFormEnvironment(Symbol name, Object object) {
    formEnvironment.put(name, object);
  }

  public Object lookupInFormEnvironment(Symbol name) {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  /**
   * getOrDefault returns the default only when the key is absent, so a symbol bound to null still
   * gives null.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    return formEnvironment.getOrDefault(name, defaultValue);
  }

  /**
   * Tells a symbol bound to Boolean.FALSE apart from an unbound one, which the one-argument lookup
   * cannot do.
   */
  public boolean isBoundInFormEnvironment(Symbol name) {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object) {
    globalVarEnvironment.put(name, object);
  }

  public void addToEvents(Object componentName, Object eventName) {
    events.add(new Object[] {componentName, eventName});
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    components.add(new Object[] {containerName, componentType, componentName, initThunk});
  }

  public void addToGlobalVars(Object name, Object valueThunk) {
    globalVars.add(new Object[] {name, valueThunk});
  }

  public void addToFormDoAfterCreation(Object thunk) {
    formDoAfterCreation.add(thunk);
  }

  public Object lookupHandler(Object componentName, Object eventName) {
    // Joins component and event with "$": ("Button1", "Click") gives Button1$Click, the symbol
    // that event() bound, and interning makes it the same key object.
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    // Runs the handler only when the symbol componentName is bound to this very component
    // (identity, not equals); the && skips the handler lookup otherwise. True means a handler
    // procedure existed, even if it threw.
    return lookupInFormEnvironment(Symbol.valueOf(componentName)) == component
        && applyHandler(lookupHandler(componentName, eventName), args);
  }

  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    // Puts the component and notAlreadyHandled ahead of the event's own arguments: a Button click
    // with no arguments calls any$Button$Click with (Button1, false) once Button1$Click has run.
    // Whether a generic handler existed is dropped.
    List<Object> handlerArgs = new ArrayList<>(List.of(component, notAlreadyHandled));
    handlerArgs.addAll(Arrays.asList(args));
    applyHandler(lookupHandler("any$" + getSimpleName(component), eventName), handlerArgs.toArray());
  }

  /** Returns whether a handler procedure was bound; what it throws goes to processException. */
  private boolean applyHandler(Object handler, Object[] args) {
    // An unbound handler looks up as Boolean.FALSE, which fails this test, so a missing handler
    // returns false instead of throwing.
    if (!(handler instanceof ModuleMethod)) return false;
    try {
      ((ModuleMethod) handler).applyN(args);
    } catch (Throwable thrown) {
      // Caught here so a failing handler does not unwind into the dispatcher; the event still
      // counts as handled.
      processException(thrown);
    }
    return true;
  }

  public void processException(Object exception) {
    // The argument must be a Throwable; anything else fails this cast with ClassCastException.
    Throwable thrown = (Throwable) exception;
    androidLogForm(getSimpleName(thrown) + ": " + thrown.getMessage());
    // A null message reaches the dialog as the text "null" through String.valueOf.
    sendError(thrown.getMessage());
  }

  public void sendError(Object error) {
    new AlertDialog.Builder(this).setMessage(String.valueOf(error)).show();
  }

  /**
   * Any throwable stops the remaining steps and goes to processException, leaving whatever was
   * already created or set in place.
   */
  public void $define() {
    try {
      // Binds the form under its own name so that dispatchEvent finds the phone$Initialize handler
      // when the form itself is the component.
      addToFormEnvironment(Symbol.valueOf("phone"), this);
      // Only the thunk is queued here; its value is computed in the globals loop below.
      addToGlobalVars("g$message", procedure(17, "lambda2"));
      addToGlobalVars("g$title", procedure(19, "lambda3"));
      addToGlobalVars("g$yes", procedure(21, "lambda4"));
      addToGlobalVars("g$no", procedure(22, "lambda5"));
      addToGlobalVars("g$cancelable", procedure(23, "lambda6"));
      // Procedure names trail selectors by 17: selector 24 gives lambda7 and 30 gives lambda13,
      // the screen setters.
      for (int selector = 24; selector <= 30; selector++) addToFormDoAfterCreation(procedure(selector, "lambda" + (selector - 17)));
      event("phone", "Initialize", 20);
      addToComponents("phone", "Button", "Button1", procedure(31, "lambda14"));
      // Same rule: selectors 32 to 40 give lambda15 to lambda23, Button1's properties; lambda24 is
      // queued separately on the next line with selector 42.
      for (int selector = 32; selector <= 40; selector++) addToFormDoAfterCreation(procedure(selector, "lambda" + (selector - 17)));
      addToFormDoAfterCreation(procedure(42, "lambda24"));
      event("Button1", "Click", 41);
      addToComponents("phone", "Clock", "Clock1", procedure(43, "lambda25"));
      addToFormDoAfterCreation(procedure(44, "lambda26"));
      event("Clock1", "Timer", 46);
      addToComponents("phone", "Notifier", "Notifier1", procedure(45, "lambda27"));
      addToFormDoAfterCreation(procedure(48, "lambda28"));
      event("Notifier1", "AfterChoosing", 47);
      addToComponents("phone", "FacebookInterstitial", "Facebook_Interstitial1", procedure(49, "lambda29"));
      event("Facebook_Interstitial1", "AdLoaded", 50);

      // Registration only records names, so it can come before the components exist.
      for (Object[] event : events) EventDispatcher.registerEventForDelegation(this, (String) event[0], (String) event[1]);
      for (Object[] component : components) {
        // The queued type must name a runtime class with a public (Form) constructor; components
        // are created in queue order.
        Object instance = Class.forName("com.google.appinventor.components.runtime." + component[1])
            .getConstructor(Form.class).newInstance(this);
        // Fills the public field of the same name so handlers and thunks can use Button1 and the
        // others directly.
        phone.class.getField((String) component[2]).set(this, instance);
        addToFormEnvironment(Symbol.valueOf((String) component[2]), instance);
      }
      // Each global is evaluated once here; the map keeps that value.
      for (Object[] global : globalVars) addToGlobalVarEnvironment(Symbol.valueOf((String) global[0]), ((ModuleMethod) global[1]).applyN());
      // Runs only after the fields are set, because these thunks reach components through form()
      // and its public fields.
      for (Object thunk : formDoAfterCreation) ((ModuleMethod) thunk).applyN();
      // Component initialisers run last: the Clock gets TimerEnabled(true) from lambda26 first and
      // then its 60000 ms interval from lambda25.
      for (Object[] component : components) ((ModuleMethod) component[3]).applyN();
    } catch (Throwable thrown) {
      processException(thrown);
    }
  }

  private ModuleMethod procedure(int selector, String name) {
    // Each call makes a fresh ModuleMethod on the shared frame; the selector picks what the frame
    // runs, and the name is what error messages show.
    return new ModuleMethod(frame, selector, name);
  }

  /** Binds the handler componentName$eventName to its selector and queues the event. */
  private void event(String componentName, String eventName, int selector) {
    // For example ("Clock1", "Timer", 46) binds Clock1$Timer to selector 46 and queues the pair
    // for registerEventForDelegation.
    String name = componentName + "$" + eventName;
    addToFormEnvironment(Symbol.valueOf(name), procedure(selector, name));
    addToEvents(componentName, eventName);
  }

  private Object global(String name) {
    // Unlike lookupInFormEnvironment, an unknown name gives null here, since HashMap.get has no
    // default.
    return globalVarEnvironment.get(Symbol.valueOf(name));
  }

  private static phone form() {
    // The static lambdas reach the instance through the active form; this cast fails if the active
    // form is not a phone.
    return (phone) getActiveForm();
  }

  public Object phone$Initialize() {
    // LoadAd only starts a load; Facebook_Interstitial1$AdLoaded shows the ad when the load
    // reports back, using the placement id that lambda29 set in $define.
    Facebook_Interstitial1.LoadAd();
    return Values.empty;
  }

  public Object Button1$Click() {
    // The globals must hold a String for each text and a Boolean for the last; g$cancelable is
    // FALSE, from lambda6.
    Notifier1.ShowChooseDialog((String) global("g$message"), (String) global("g$title"), (String) global("g$yes"),
        (String) global("g$no"), (Boolean) global("g$cancelable"));
    return Values.empty;
  }

  public Object Clock1$Timer() {
    // Each tick starts another load, and every ad that loads is shown through AdLoaded.
    Facebook_Interstitial1.LoadAd();
    return Values.empty;
  }

  public Object Notifier1$AfterChoosing(Object choice) {
    // Compares with the Yes text, "Yes" from lambda4, so "No" or any other choice leaves the
    // screen open; calling equals on the global keeps a null choice from throwing.
    if (global("g$yes").equals(choice)) finish();
    return Values.empty;
  }

  public Object Facebook_Interstitial1$AdLoaded() {
    Facebook_Interstitial1.ShowAd();
    return Values.empty;
  }

  /**
   * Thunks for the five globals in the order they are queued: message, title, the two button texts
   * and the cancelable flag.
   */
  static Object lambda2() { return "Do you want to leave?"; }
  static Object lambda3() { return "Scratchtoludo"; }
  static Object lambda4() { return "Yes"; }
  static Object lambda5() { return "No"; }
  static Object lambda6() { return Boolean.FALSE; }
  static Object lambda7() { form().AppName("Scratchtoludo"); return Values.empty; }
  static Object lambda8() { form().Title("Scratchtoludo"); return Values.empty; }
  static Object lambda9() { form().BackgroundColor(0xFF004D40); return Values.empty; }
  /**
   * AlignHorizontal 3 here and AlignVertical 2 below are the centred values in Form's mapping.
   */
  static Object lambda10() { form().AlignHorizontal(3); return Values.empty; }
  static Object lambda11() { form().AlignVertical(2); return Values.empty; }
  static Object lambda12() { form().ScreenOrientation("portrait"); return Values.empty; }
  static Object lambda13() { form().PrimaryColorDark(0xFF00251A); return Values.empty; }
  static Object lambda14() { form().Button1.Text("Play"); return Values.empty; }
  static Object lambda15() { form().Button1.TextColor(0xFFFFFFFF); return Values.empty; }
  static Object lambda16() { form().Button1.BackgroundColor(0xFFE53935); return Values.empty; }
  static Object lambda17() { form().Button1.FontSize(24); return Values.empty; }
  static Object lambda18() { form().Button1.FontBold(true); return Values.empty; }
  static Object lambda19() { form().Button1.FontItalic(true); return Values.empty; }
  /**
   * -2 is fill parent in Button's layoutSize; the 150 below is a plain pixel height.
   */
  static Object lambda20() { form().Button1.Width(-2); return Values.empty; }
  static Object lambda21() { form().Button1.Height(150); return Values.empty; }
  /**
   * 1 centres the text horizontally in Button's mapping.
   */
  static Object lambda22() { form().Button1.TextAlignment(1); return Values.empty; }
  static Object lambda23() { form().Button1.Enabled(true); return Values.empty; }
  static Object lambda24() { form().Button1.Visible(true); return Values.empty; }
  /**
   * Interval in milliseconds: one Timer event a minute, which the clock test checks at 60 s.
   */
  static Object lambda25() { form().Clock1.TimerInterval(60000); return Values.empty; }
  static Object lambda26() { form().Clock1.TimerEnabled(true); return Values.empty; }
  static Object lambda27() { form().Notifier1.BackgroundColor(0xFF263238); return Values.empty; }
  static Object lambda28() { form().Notifier1.TextColor(0xFFFFFFFF); return Values.empty; }
  static Object lambda29() { form().Facebook_Interstitial1.PlacementId("phone_interstitial"); return Values.empty; }
}

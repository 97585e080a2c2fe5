// Stands in for App Inventor's component runtime: hands a component's events to its form.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;

public final class EventDispatcher {
  private EventDispatcher() {
  }

  public static void registerEventForDelegation(Form form, String componentName, String eventName) {
    form.delegatedEvents.computeIfAbsent(eventName, e -> new ArrayList<>()).add(componentName);
  }

  /** Returns whether a handler of the component's own name ran. */
  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    Form form = component.getDispatchDelegate();
    boolean handled = false;
    for (String name : form.delegatedEvents.getOrDefault(eventName, List.of())) {
      handled |= form.dispatchEvent(component, name, eventName, args);
    }
    form.dispatchGenericEvent(component, eventName, !handled, args);
    return handled;
  }
}

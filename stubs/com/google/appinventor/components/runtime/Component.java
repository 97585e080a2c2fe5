// Stands in for App Inventor's component runtime: a component of a form.
package com.google.appinventor.components.runtime;

public interface Component {
  Form getDispatchDelegate();
}

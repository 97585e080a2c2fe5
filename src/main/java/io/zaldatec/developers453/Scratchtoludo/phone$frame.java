/*
 * Routes calls to the phone form's procedures, chosen by the numeric selector on each
 * ModuleMethod, with one matchN/applyN pair per argument count (0, 1, 2 or 4). Each matchN checks
 * argument types where the target needs them, stores the arguments, procedure and argument count
 * in the CallContext, and returns 0 on success. The paired applyN casts the arguments, calls the
 * matching method on the shared $main form or a static phone lambda, and wraps the result.
 * Selectors this class does not list fall through to the ModuleBody superclass.
 */
package io.zaldatec.developers453.Scratchtoludo;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

// Dispatches the form's module procedures to the phone form by selector

public class phone$frame extends ModuleBody {

  /**
   * Form instance that the non-static targets are called on. It must be assigned before any
   * selector that uses it is applied, or that call fails with a NullPointerException; the static
   * phone.lambdaN selectors in apply0 do not read it.
   */
  phone $main;

  /**
   * Accepts one-argument calls. Untyped selectors store arg1 unchecked, and pc = 1 records the
   * argument count for the later apply step. A nonzero negative return reports a type mismatch
   * instead of throwing.
   */
  public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
    switch (proc.selector) {
      
      case 47:
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 1:
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 2:
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      
      case 4:
        
        // Selectors whose target takes a Symbol reject any other value here, so the cast in apply1
        // normally succeeds when reached through match1.
        if (! (arg1 instanceof Symbol)) return -786431;
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      
      case 6:
        
        if (! (arg1 instanceof Symbol)) return -786431;
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 11:
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 12:
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      
      case 13:
        
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
        
      
      default:
        return super.match1(proc, arg1, ctx);
    }
  }

  /**
   * Runs the one-argument selectors matched in match1. Targets returning void yield Values.empty,
   * so every call still produces an Object result.
   */
  public Object apply1(ModuleMethod method, Object arg1) { 
    try {
      switch (method.selector) {
        
        case 47:
          return $main.Notifier1$AfterChoosing(arg1);
        case 1:
          return $main.getSimpleName(arg1);
        case 2:
          $main.androidLogForm(arg1);
          return Values.empty;
        
        case 4: {
          Symbol name;
          try {
            // A failed cast becomes a WrongType that names the procedure and argument position 1,
            // so the error points at the offending argument rather than a bare ClassCastException.
            name = (Symbol) arg1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
          }
          return $main.lookupInFormEnvironment(name);
        }
        
        case 6: {
          Symbol name;
          try {
            name = (Symbol) arg1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
          }
          // The primitive boolean is boxed into the shared Boolean constants, because the caller
          // expects an Object.
          return $main.isBoundInFormEnvironment(name) ? Boolean.TRUE : Boolean.FALSE;
        }
        case 11:
          $main.addToFormDoAfterCreation(arg1);
          return Values.empty;
        case 12:
          $main.sendError(arg1);
          return Values.empty;
        
        case 13:
          $main.processException(arg1);
          return Values.empty;
          
        
        default:
          return super.apply1(method, arg1);
      }
    } catch (Throwable thrown) {
      // Any exception from a target, checked or not, passes through unchanged instead of being
      // wrapped.
      throw rethrow(thrown);
    }
  }

  
  
  
  /**
   * Accepts two-argument calls and stores both values with pc = 2. Selector 4 also appears in
   * match1, so lookup-in-form-environment can be called with either one or two arguments.
   */
  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
    switch (proc.selector) {
      
      case 3:
        
        // Only the first argument is type-checked; arg2 is the value to bind or the lookup default
        // and may be anything.
        if (! (arg1 instanceof Symbol)) return -786431;
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      
      case 4:
        
        if (! (arg1 instanceof Symbol)) return -786431;
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
        
      
      case 7:
        
        if (! (arg1 instanceof Symbol)) return -786431;
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
        
      
      case 8:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      case 10:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      case 16:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      
      default:
        return super.match2(proc, arg1, arg2, ctx);
    }
  }

  /**
   * Runs the two-argument selectors. Each binding procedure (3, 7, 8, 10) returns Values.empty,
   * while lookups (4, 16) return whatever the form method returns.
   */
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) { 
    try {
      switch (method.selector) {
        
        case 3: {
          Symbol name;
          try {
            name = (Symbol) arg1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 1, arg1);
          }
          $main.addToFormEnvironment(name, arg2);
          return Values.empty;
        }
        
        case 4: {
          Symbol name;
          try {
            name = (Symbol) arg1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
          }
          // Two-argument form of the lookup; the second argument goes to the form's overload
          // as-is, unlike selector 4 in apply1.
          return $main.lookupInFormEnvironment(name, arg2);
        }
          
        
        case 7: {
          Symbol name;
          try {
            name = (Symbol) arg1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
          }
          $main.addToGlobalVarEnvironment(name, arg2);
          return Values.empty;
        }
          
        
        case 8:
          $main.addToEvents(arg1, arg2);
          return Values.empty;
        case 10:
          $main.addToGlobalVars(arg1, arg2);
          return Values.empty;
        case 16:
          return $main.lookupHandler(arg1, arg2);
        
        default:
          return super.apply2(method, arg1, arg2);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  
  
  
  /**
   * Accepts four-argument calls. Selector 9 is untyped, while 14 and 15 check each argument in
   * order and stop at the first one that fails.
   */
  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
    switch (proc.selector) {
      
      case 9:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.value3 = arg3;
        ctx.value4 = arg4;
        ctx.proc = proc;
        ctx.pc = 4;
        return 0;
      
      
      case 14:
        
        // Each position returns its own code (first argument -786431, second -786430, third
        // -786429, fourth -786428), so the caller can tell which argument was wrong. Values stored
        // before a failing check stay in ctx.
        if (! (arg1 instanceof Component)) return -786431;
        ctx.value1 = arg1 ;
        
        if (! (arg2 instanceof String)) return -786430;
        ctx.value2 = arg2 ;
        
        if (! (arg3 instanceof String)) return -786429;
        ctx.value3 = arg3 ;
        
        if (! (arg4 instanceof Object[])) return -786428;
        ctx.value4 = arg4 ;
        ctx.proc = proc;
        ctx.pc = 4;
        return 0;
      
      
      case 15:
        
        if (! (arg1 instanceof Component)) return -786431;
        ctx.value1 = arg1 ;
        
        if (! (arg2 instanceof String)) return -786430;
        ctx.value2 = arg2 ;
        
        // Any value is accepted as the boolean argument
        ctx.value3 = arg3 ;
        
        if (! (arg4 instanceof Object[])) return -786428;
        ctx.value4 = arg4 ;
        ctx.proc = proc;
        ctx.pc = 4;
        return 0;
      
      
      default:
        return super.match4(proc, arg1, arg2, arg3, arg4, ctx);
    }
  }

  
  
  
  /**
   * Runs the four-argument selectors. The dispatch procedures cast every argument separately, so a
   * WrongType reports the exact position, from 1 to 4.
   */
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) { 
    try {
      switch (method.selector) {
        
        case 9:
          $main.addToComponents(arg1, arg2, arg3, arg4);
          return Values.empty;
        
        case 14: {
          Component component;
          try {
            component = (Component) arg1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 1, arg1);
          }
          String caller;
          try {
            caller = (String) arg2;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 2, arg2);
          }
          String eventName;
          try {
            eventName = (String) arg3;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 3, arg3);
          }
          Object[] args;
          try {
            args = (Object[]) arg4;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 4, arg4);
          }
          // The dispatch result is boxed as Boolean.TRUE or Boolean.FALSE for the Object return
          // type.
          return $main.dispatchEvent(component, caller, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
        }
        
        case 15: {
          Component component;
          try {
            component = (Component) arg1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
          }
          String eventName;
          try {
            eventName = (String) arg2;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
          }
          // The test compares identity with Boolean.FALSE, so only that constant yields false.
          // Boolean.TRUE, a string or null all yield true; for example, arg3 = "x" gives
          // notAlreadyHandled = true.
          boolean notAlreadyHandled = arg3 != Boolean.FALSE;
          Object[] args;
          try {
            args = (Object[]) arg4;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
          }
          $main.dispatchGenericEvent(component, eventName,
          notAlreadyHandled, args);
          return Values.empty;
        }
        
        default:
          return super.apply4(method, arg1, arg2, arg3, arg4);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  
  
  

  /**
   * Accepts zero-argument calls. No values are stored, and pc = 0 records that there are no
   * arguments. No type checks are possible, so every listed selector matches unconditionally.
   */
  public int match0(ModuleMethod proc, CallContext ctx) {
    switch (proc.selector) {
      
      case 18:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 46:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 30:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 29:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 28:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 23:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 24:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 44:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 35:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 36:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 31:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 17:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 40:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 39:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 38:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 37:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 22:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 21:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 48:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 50:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 42:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 41:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 45:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 26:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 20:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 34:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      
      case 49:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 27:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 25:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 43:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 33:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 32:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 19:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
        
      default:
        return super.match0(proc, ctx);
    }
  }

  /**
   * Runs the zero-argument selectors. This method declares Throwable, so it needs no rethrow
   * wrapper like the other apply methods.
   */
  public Object apply0(ModuleMethod method) throws Throwable { 
    switch (method.selector) {
      
      // Selector 18 runs the form's $define through $main, so $main must already be set. It
      // returns Values.empty because $define yields nothing.
      case 18:
        $main.$define();
        return Values.empty;
      case 46:
        return $main.Clock1$Timer();
      case 30:
        // Most selectors here call static phone lambdas, which need no form instance. The others
        // (46, 50, 41, 20) call event handlers or Initialize on $main.
        return phone.lambda13();
      case 29:
        return phone.lambda12();
      case 28:
        return phone.lambda11();
      case 23:
        return phone.lambda6();
      case 24:
        return phone.lambda7();
      case 44:
        return phone.lambda26();
      case 35:
        return phone.lambda18();
      case 36:
        return phone.lambda19();
      case 31:
        return phone.lambda14();
      case 17:
        return phone.lambda2();
      case 40:
        return phone.lambda23();
      case 39:
        return phone.lambda22();
      case 38:
        return phone.lambda21();
      case 37:
        return phone.lambda20();
      case 22:
        return phone.lambda5();
      case 21:
        return phone.lambda4();
      case 48:
        return phone.lambda28();
      case 50:
        return $main.Facebook_Interstitial1$AdLoaded();
      case 42:
        return phone.lambda24();
      case 41:
        return $main.Button1$Click();
      case 45:
        return phone.lambda27();
      case 26:
        return phone.lambda9();
      case 20:
        return $main.phone$Initialize();
      case 34:
        return phone.lambda17();
      
      case 49:
        return phone.lambda29();
      case 27:
        return phone.lambda10();
      case 25:
        return phone.lambda8();
      case 43:
        return phone.lambda25();
      case 33:
        return phone.lambda16();
      case 32:
        return phone.lambda15();
      case 19:
        return phone.lambda3();
      
      default:
        return super.apply0(method);
    }
  }

  // Rethrows any throwable unchanged without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast to T lets a checked Throwable leave a method without declaring it. T is
    // inferred as RuntimeException at each call site, and since this line always throws, the
    // caller's own throw statement never runs.
    throw (T) thrown;
  }

}

// Stands in for Kawa's gnu.expr.ModuleBody: a module's procedures by selector; a subclass lists its
// own, and any other call here is no procedure.
package gnu.expr;

import gnu.mapping.CallContext;

/**
 * No three-argument match or apply exists here, unlike Kawa's ModuleBody, which also has match3,
 * apply3 and matchN.
 */
public abstract class ModuleBody {
  public int match0(ModuleMethod proc, CallContext ctx) {
    return -1;
  }

  public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
    return -1;
  }

  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
    return -1;
  }

  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
    return -1;
  }

  public Object apply0(ModuleMethod method) throws Throwable {
    throw noSuchProcedure(method);
  }

  public Object apply1(ModuleMethod method, Object arg1) {
    throw noSuchProcedure(method);
  }

  public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
    throw noSuchProcedure(method);
  }

  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
    throw noSuchProcedure(method);
  }

  private static RuntimeException noSuchProcedure(ModuleMethod method) {
    return new IllegalArgumentException("no procedure " + method);
  }
}

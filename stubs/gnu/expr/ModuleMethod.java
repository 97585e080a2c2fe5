// Stands in for Kawa's gnu.expr.ModuleMethod: a procedure of a module, called by its selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleMethod {
  private final ModuleBody module;
  public final int selector;
  private final String name;

  public ModuleMethod(ModuleBody module, int selector, String name) {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  /** Matches the call, then applies it with what the match stored. */
  public Object applyN(Object... args) throws Throwable {
    CallContext ctx = new CallContext();
    Object[] a = java.util.Arrays.copyOf(args, 4);
    int code = switch (args.length) {
      case 0 -> module.match0(this, ctx);
      case 1 -> module.match1(this, a[0], ctx);
      case 2 -> module.match2(this, a[0], a[1], ctx);
      case 4 -> module.match4(this, a[0], a[1], a[2], a[3], ctx);
      // Three arguments, or more than four, never match in this stub; Kawa's ModuleMethod passes
      // such calls on to match3 or matchN.
      default -> -1;
    };
    int argument = code + 786432;
    if (argument > 0 && argument <= args.length) throw new WrongType(null, name, argument, args[argument - 1]);
    if (code != 0) throw new IllegalArgumentException(name + " does not take " + args.length + " arguments");
    return switch (ctx.pc) {
      case 0 -> module.apply0(this);
      case 1 -> module.apply1(this, ctx.value1);
      case 2 -> module.apply2(this, ctx.value1, ctx.value2);
      default -> module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
    };
  }

  public String toString() {
    return name;
  }
}

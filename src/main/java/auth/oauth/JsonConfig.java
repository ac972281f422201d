package auth.oauth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the single shared JSON instance once, when the class loads.
 */
public final class JsonConfig {
  public static final oc.m_2 json;

  static {
    oc.a_2 from = oc.a_2.b;
    Function1 builderAction = JsonConfig.JsonOptions.INSTANCE;
    Intrinsics.checkNotNullParameter(from, "from");
    Intrinsics.checkNotNullParameter(builderAction, "builderAction");
    oc.c_2 builder = new oc.c_2(from.a);
    builderAction.invoke(builder);
    // Rejects builder.h unless builder.i is still "type".
    if (builder.h && !Intrinsics.areEqual(builder.i, "type")) {
      throw new IllegalArgumentException(
          "Class discriminator should not be specified when array polymorphism is specified"
              .toString());
    }

    // A custom indent is allowed only when builder.e is true.
    if (!builder.e) {
      if (!Intrinsics.areEqual(builder.f, "    ")) {
        throw new IllegalArgumentException(
            "Indent should not be specified when default printing mode is used".toString());
      }
    } else {
      // The indent may contain only space, tab, CR and LF. For example, "\t" passes, "  x" fails
      // at 'x', and an empty indent passes because the loop never runs.
      if (!Intrinsics.areEqual(builder.f, "    ")) {
        String indent = builder.f;
        int index = 0;

        boolean valid;
        for (valid = true; index < indent.length(); ++index) {
          char symbol = indent.charAt(index);
          if (symbol != ' '
              && symbol != '\t'
              && symbol != '\r'
              && symbol != '\n') {
            valid = false;
          } else {
            valid = true;
          }

          if (!valid) {
            break;
          }
        }

        if (!valid) {
          String message =
              android.support.v4.media.a_2.j(
                      "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ")
                  .append(builder.f)
                  .toString();
          throw new IllegalArgumentException(message.toString());
        }
      }
    }

    pc.c_2 conf =
        new pc.c_2(
            builder.a,
            builder.b,
            builder.c,
            builder.d,
            builder.e,
            builder.f,
            builder.g,
            builder.h,
            builder.i,
            builder.j,
            builder.k);
    // Any failure above throws during class initialisation, so every later use of JsonConfig fails
    // too.
    json = new oc.m_2(conf);
  }

  public static final class JsonOptions extends Lambda implements Function1 {
    public static final JsonOptions INSTANCE = new JsonOptions();

    public JsonOptions() {
      super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
      oc.c_2 builder = (oc.c_2) receiver;
      Intrinsics.checkNotNullParameter(builder, "$this$Json");
      builder.b = true;
      builder.a = true;
      return Unit.INSTANCE;
    }
  }
}

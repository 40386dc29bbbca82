/*
 * Supplies random integers through a single static Companion instance.
 */
package app.util.random;

import java.util.Random;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RandomHelper {

  public static final Companion companion = new Companion(null);

  public static final class Companion {
    private Companion() {
    }

    public final int randomInRange(int min, int max) {
      // Returns a value in min..max inclusive: nextInt(max - min + 1) gives 0..max-min, which is
      // then shifted by min, so min 3 and max 5 yield 3, 4 or 5. If max is below min, the bound is
      // not positive and nextInt throws IllegalArgumentException.
      return new Random().nextInt(max - min + 1) + min;
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}

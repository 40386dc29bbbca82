package app.net2;

/**
 * Holds no state; getShorts never returns normally, so no caller receives an array.
 */
public class ShortSource {
  // Always throws a NullPointerException.
  public short[] getShorts() {
    throw null;
  }
}

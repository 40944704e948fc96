package unnamed;

/**
 * Holds a single wI set at construction. The field is final.
 */
public final class ValueHolder {
  @DM @nZ public final wI value;

  public ValueHolder(@nZ wI value) {
    this.value = value;
  }
}

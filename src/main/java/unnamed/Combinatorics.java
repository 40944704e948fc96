package unnamed;

/**
 * Methods from combinatorics.
 */
public final class Combinatorics {

  public static int binomial(int n, int k) {
    // Binomial coefficients: C(n,k) == C(n,n-k), so make k the larger
    if (n - k > k) {
      k = n - k;
    }
    int value = 1;
    int dividend = n;
    int divisor = 1;
    while (dividend > k) {
      value *= dividend;
      if (divisor <= n - k ) {
        value /= divisor;
        divisor++;
      }
      dividend--;
    }
    while (divisor <= n - k) {
      value /= divisor;
      divisor++;
    }
    return value;
  }

  /**
   * Computes the combination value of the given element widths.
   *
   * @param counts the element widths
   * @param points the maximum width of an element
   * @param leastOne whether at least one element must be narrow
   * @return the combination value
   */
  public static int countCombinations(int[] counts, int points, boolean leastOne) {
    int length = counts.length;

    // work out total number of objects in collection
    int numObjects = 0;
    for (int count : counts) {
      numObjects += count;
    }

    int depth = 0;
    int numCombinations = 0;
    int narrowMask = 0;
    while (true) {
      int last = length - 1;
      if (depth >= last) {
        return numCombinations;
      }
      int depthBit = 1 << depth;
      narrowMask |= depthBit;
      int width = 1;
      while (width < counts[depth]) {
        int remaining = numObjects - width;
        int elementsLeft = length - depth;
        int choose = elementsLeft - 2;
        int subValue = binomial(remaining - 1, choose);
        if (leastOne && narrowMask == 0) {
          int lastIndex = elementsLeft - 1;
          if (remaining - lastIndex >= lastIndex) {
            subValue -= binomial(remaining - elementsLeft, choose);
          }
        }
        if (elementsLeft - 1 > 1) {
          int lessValue = 0;
          for (int widest = remaining - choose; widest > points; widest--) {
            lessValue += binomial(remaining - widest - 1, elementsLeft - 3);
          }
          subValue -= lessValue * (last - depth);
        } else if (remaining > points) {
          subValue--;
        }
        numCombinations += subValue;
        width++;
        narrowMask &= ~depthBit;
      }
      numObjects -= width;
      depth++;
    }
  }
}

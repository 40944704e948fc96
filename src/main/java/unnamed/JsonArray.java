package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/**
 * JsonArray继承JsonElement重写了一些方法，也实现了Iterable<JsonElement>类的方法
 * 一个JSON数组
 * A class representing an array type in json. An array is list of {@link JsonElement}s each of
 * which can be of a different type. This is an ordered list, meaning that the order in which
 * elements are added is preserved.
 *
 * This class implements the {@code Iterable<JsonElement>} interface, allowing easy iteration
 * over the elements in this array.
 *
 */
public final class JsonArray extends JsonElement implements Iterable<JsonElement> {
  /**
   * An ordered list where element order is kept. The add methods store Singleton.INSTANCE in place
   * of null, so a Java null never enters through them.
   */
  private final List<JsonElement> elements;

  /**
   * Creates an empty JsonArray.
   */
  public JsonArray() {
    elements = new ArrayList<JsonElement>();
  }

  /**
   * Creates an empty JsonArray with the desired initial capacity.
   *
   * @param capacity initial capacity of the JsonArray.
   */
  public JsonArray(int capacity) {
    elements = new ArrayList<JsonElement>(capacity);
  }


  /**
   * Each element is deep-copied, so changes to the copy never reach this array. The copy is
   * presized to the current element count.
   */
  @Override public JsonArray deepCopy() {
    if (!elements.isEmpty()) {
      JsonArray result = new JsonArray(elements.size());
      for (JsonElement element : elements) {
        result.add(element.deepCopy());
      }
      return result;
    }
    return new JsonArray();
  }

    /**
     * 将指定的JsonElement元素（JSON对象、数组或原始数据）添加到此数组。
     * Adds the specified element to self.
     * @param bool the element that needs to be added to the array.
     */
    public void add(JsonElement bool) {
//    将指定的JsonElement元素（JSON对象、数组或原始数据）添加到此数组。
    elements.add(bool == null ? Singleton.INSTANCE : bool);
  }


//    addBoolean、addCharacter、addString、addNumber，
//   这些函数如果参数不为空则分别创建一个JsonPrimitive对象
//    如果参数为null则添加Singleton.INSTANCE对象。

/**
 * Adds the specified string to self.
 * @param string the string that needs to be added to the array.
 */
public void addString(String string) {
  elements.add(string == null ? Singleton.INSTANCE : new JsonPrimitive(string));
}

  /**
   * Adds the specified character to self.
   * @param character the character that needs to be added to the aray.
   */
  public void addCharacter(Character character) {
    elements.add(character == null ? Singleton.INSTANCE : new JsonPrimitive(character));
  }



  /**
   * 添加这个数字
   * Adds the specified number to self.
   * @param number the number that needs to be added to the array.
   */
  public void addNumber(Number number) {
    elements.add(number == null ? Singleton.INSTANCE : new JsonPrimitive(number));
  }

    /**
     * Adds the specified boolean to self.
     * @param bool the boolean that needs to be added to the array.
     */
    public void addBoolean(Boolean bool) {
    elements.add(bool == null ? Singleton.INSTANCE : new JsonPrimitive(bool));
  }





  /**
   * 添加指定json数组里的所有元素
   * Adds all the elements of the specified array to self.
   * @param array the array whose elements need to be added to the array.
   */
  public void addAll(JsonArray array) {
    // Copies element references, not copies of them, so both arrays then share the same elements.
    elements.addAll(array.elements);
  }

  /**
   * 用指定的值替换索引处的索引处元素。
   * Replaces the element at the specified position in this array with the specified element.
   * @param index index of the element to replace.
   * @param element the element to be stored at the specified position.
   * @return the element previously at the specified position.
   */
  public JsonElement set(int index, JsonElement element) {
    // Unlike add, this stores the element exactly as passed, with no Singleton.INSTANCE
    // substitution.
    return elements.set(index, element);
  }

    /**
     * 删除指定的元素
     *
     * @return <code>true</code> if this array contained the specified element.
     */
    public boolean remove(JsonElement element) {
    // Removes only the first element equal to the argument.
    return elements.remove(element);
  }

  /**
   * 删除指定位置的元素
   * Removes the element at the specified position in this array.
   * @param index index of the element to removed.
   * @return the removed element..
   */
  public JsonElement removeAt(int index) {
    return elements.remove(index);
  }


    /**
     * Returns true if this JsonArray contains the specified element.
     * <p>Note: If the specified element is {@code null} then this returns {@code true} if this
     * {@code JsonArray} contains a {@code null} element</p>
     */
    public boolean contains(JsonElement element) {
    return elements.contains(element);
  }

  /**
   * 返回这个存储的数组的大小，冶为其方法可以判断数组是否为空集合
   * Returns the number of elements in the array.
   * @return the number of elements in the array.
   */
  public int size() {
    return elements.size();
  }

  /**
   * True if this array is empty
   * @return true if this array is empty
   */
  public boolean isEmpty() {
    return elements.isEmpty();
  }


    /**
     * Returns an iterator over the elements of this array.
     */
    public Iterator<JsonElement> iterator() {
    return elements.iterator();
  }

    /**
     * 获取数组的元素
     * Returns the element at the specified position in this array.
     * @param i index of the element to return.
     * @return the element at the specified position in this array.
     * @throws IndexOutOfBoundsException if the specified index is outside the array 索引越界的异常
     * bounds.
     */
    public JsonElement get(int i) {
    return elements.get(i);
  }

  /**
   * 将此元素转换为数字
   *  数组只有一个元素时返回该元素转换的数字，
   *  否则抛出IllegalStateException。
   */
  @Override
  public Number getAsNumber() {
    // Example: [5] gives 5, while [] and [1, 2] both throw.
    if (elements.size() == 1) {
      return elements.get(0).getAsNumber();
    }
    throw new IllegalStateException();
  }

    /**
     * 元素转换成字符串
     */
    @Override
  public String getAsString() {
    if (elements.size() == 1) {
      return elements.get(0).getAsString();
    }
    throw new IllegalStateException();
  }

  @Override
  public double getAsDouble() {
    if (elements.size() == 1) {
      return elements.get(0).getAsDouble();
    }
    throw new IllegalStateException();
  }

  @Override
  public BigDecimal getAsBigDecimal() {
    if (elements.size() == 1) {
      return elements.get(0).getAsBigDecimal();
    }
    throw new IllegalStateException();
  }

  @Override
  public BigInteger getAsBigInteger() {
    if (elements.size() == 1) {
      return elements.get(0).getAsBigInteger();
    }
    throw new IllegalStateException();
  }


  //    这些getAs……（）函数都是先判断数组中元素是否只有一个，
  //    若有则return elements.get(0).getAs？？？？？？？？？？()
  @Override
  public float getAsFloat() {
    if (elements.size() == 1) {
      return elements.get(0).getAsFloat();
    }
    throw new IllegalStateException();
  }

  @Override
  public long getAsLong() {
    if (elements.size() == 1) {
      return elements.get(0).getAsLong();
    }
    throw new IllegalStateException();
  }

  @Override
  public short getAsShort() {
    if (elements.size() == 1) {
      return elements.get(0).getAsShort();
    }
    throw new IllegalStateException();
  }

  @Override
  public int getAsInt() {
    if (elements.size() == 1) {
      return elements.get(0).getAsInt();
    }
    throw new IllegalStateException();
  }

  @Override
  public byte getAsByte() {
    if (elements.size() == 1) {
      return elements.get(0).getAsByte();
    }
    throw new IllegalStateException();
  }

  @Override
  public char getAsCharacter() {
    if (elements.size() == 1) {
      return elements.get(0).getAsCharacter();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean getAsBoolean() {
    if (elements.size() == 1) {
      return elements.get(0).getAsBoolean();
    }
    throw new IllegalStateException();
  }


  /**
   * Equal only with the same elements in the same order, so [1, 2] differs from [2, 1].
   */
  @Override public boolean equals(Object o) {
    return (o == this) || (o instanceof JsonArray)
            && ((JsonArray)o).elements.equals(elements);
  }

  /**
   * Derived from the same list as equals, so equal arrays have equal hash codes.
   */
  @Override public int hashCode() {
    return elements.hashCode();
  }
}

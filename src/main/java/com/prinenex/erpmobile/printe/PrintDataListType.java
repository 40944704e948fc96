package com.prinenex.erpmobile.printe;

import com.prinenex.erpmobile.bluetoothprinter.PrinterDataBean;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

/**
 * 用于 JSON 反序列化的泛型类型令牌。
 *
 * <p>通过继承 {@link TypeTokenHelper} 并指定
 * {@code ArrayList<PrinterDataBean>} 作为参数，
 * 在运行时保留该参数化类型信息，使打印数据 JSON
 * 能被反序列化为打印数据列表。</p>
 *
 * <p>该类为空实现，不新增任何成员或方法，
 * 其唯一作用是携带类型元信息。</p>
 *
 * <h3>使用示例</h3>
 * <pre>{@code
 * // 获取类型对象
 * Type type = new PrintDataListType().getType();
 *
 * // 反序列化
 * ArrayList<PrinterDataBean> list = (ArrayList) new JsonParser().fromJson(jsonString, type);
 * }</pre>
 *
 * @see TypeTokenHelper
 * @see PrinterDataBean
 */
public final class PrintDataListType extends TypeToken<ArrayList<PrinterDataBean>> {
}

/*
 * Represents a generic type such as List<String> as a ParameterizedType built from a raw class, an
 * optional owner type and type arguments. The arguments are copied into an array at construction.
 * Equality, hashing and the printed name all derive from these three parts, so an instance equals
 * any ParameterizedType with the same parts.
 */
package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class ParameterizedTypeImpl(
        private val rawType: Class<*>,
        private val ownerType: Type?,
        typeArguments: List<Type>
) : ParameterizedType, TypeImpl {
    private val typeArguments: Array<Type> = typeArguments.toTypedArray()

    override fun equals(other: Any?): Boolean = other is ParameterizedType &&
            rawType == other.rawType &&
            ownerType == other.ownerType &&
            actualTypeArguments.contentEquals(other.actualTypeArguments)

    override fun getActualTypeArguments(): Array<Type> = this.typeArguments

    override fun getOwnerType(): Type? = this.ownerType

    override fun getRawType(): Type = this.rawType

    /**
     * With an owner, the name is the owner's text, then "$" and the raw class's simple name; any
     * arguments follow in angle brackets, separated by ", ".
     */
    override fun getTypeName(): String =
        buildString {
            if (ownerType != null) {
                append(ownerType.typeToString())
                append("$")
                append(rawType.simpleName)
            } else {
                append(rawType.typeToString())
            }

            if (typeArguments.isNotEmpty()) {
                typeArguments.joinTo(this, prefix = "<", postfix = ">", transform = Type::typeToString)
            }
        }

    override fun hashCode(): Int = rawType.hashCode() xor (ownerType?.hashCode() ?: 0) xor
            actualTypeArguments.contentHashCode()

    override fun toString(): String = typeName
}

package kotlin.b

/**
 * Returns a progression from this value down to the [to] value
 * with the step -1.
 */
public infix fun Int.a(to: Int): a_2 {
    // 5.a(1) yields 5, 4, 3, 2, 1.
    return a_2.a(this, to, -1)
}
/**
 * 确认某个数字不能小于指定的最小值[minimumValue]。
 */
public fun Int.b(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue else this
}

/**
 * 确认某个数字不能大于指定的最大值[maximumValue]。
 */
public fun Int.c(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue else this
}

public fun Int.a(minimumValue: Int, maximumValue: Int): Int {
    // An empty range throws even if the value would fit. Otherwise 7.a(0, 5) returns 5 and -2.a(0,
    // 5) returns 0.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

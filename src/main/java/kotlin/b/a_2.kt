package kotlin.b

import kotlin.collections.n

public open class a_2
/**
 * Int progression from start to a computed last element, moving by a non-zero step.
 */
public constructor (start: Int, endInclusive: Int, step: Int
) : Iterable<Int> {

    /**
     * 迭代的步长，不能为零，其符号决定迭代方向。
     */
    private val d: Int

    /**
     * 第一个元素
     */
    private val b: Int

    /**
     * 最后一个元素
     */
    private val c: Int

    init {
        if (step == 0) {
            throw IllegalArgumentException("Step must be non-zero")
        }
        this.b = start
        // The iterator stops only on exactly this value, so it must be reachable from b in steps
        // of d.
        this.c = kotlin.a.a_2.a(start, endInclusive, step)
        this.d = step
    }

    fun a(): Int = b

    fun b(): Int = c

    fun c(): Int = d

    override fun iterator(): Iterator<Int> = d()

    open fun d(): n = b(b, c, d)

    /** Checks if the progression is empty.
     *
     * Progression with a positive step is empty if its first element is greater than the last element.
     * Progression with a negative step is empty if its first element is less than the last element.
     */
    open fun e(): Boolean = if (d > 0) b > c else b < c

    // All empty progressions are equal whatever their bounds. hashCode returns -1 for every one of
    // them to match.
    override fun equals(other: Any?): Boolean =
            other is a_2 && (e() && other.e() ||
                    b == other.b && c == other.c && d == other.d)

    override fun hashCode(): Int =
            if (e()) -1 else (31 * (31 * b + c) + d)

    // A negative step prints as downTo with its magnitude: (5, 1, -2) gives "5 downTo 1 step 2".
    override fun toString(): String = if (d > 0) "$b..$c step $d" else "$b downTo $c step ${-d}"

    public companion object a_3 {
        /**
         * 从闭区间[rangeStart]到[rangeEnd]，按指定的[step]创建[a_2]。
         */
        public fun a(rangeStart: Int, rangeEnd: Int, step: Int): a_2 = a_2(rangeStart, rangeEnd, step)
    }
}

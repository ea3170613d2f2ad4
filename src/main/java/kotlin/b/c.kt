/*
 * Inclusive Int range with the step fixed at 1; equality, hash and text ignore the step, and all
 * empty ranges count as equal.
 */
package kotlin.b

/**
 * 一个[Int]类型数字的范围，用于闭区间，即是包含的。
 */
public class c(start: Int, endInclusive: Int) : kotlin.b.a_2(start, endInclusive, 1) {

    fun f(): Int? = a()

    fun g(): Int? = b()

    /**
     * Empty when the first element exceeds the last, e.g. c(1, 0).
     */
    override fun e(): Boolean = a() > b()

    override fun equals(other: Any?): Boolean =
            other is c && (e() && other.e()
            || a() == other.a() && b() == other.b())

    /**
     * Every empty range hashes to -1, matching equals.
     */
    override fun hashCode(): Int =
            if (e()) -1 else (31 * a() + b())

    override fun toString(): String = "${a()}..${b()}"

    public companion object a_2 {
        /** An empty range of values of type Int. */
        private val c: c = c(1, 0)
    }
}

/*
 * Yields i, i+d, and so on, ending at a, which a_2 passes as its last element; if i is already
 * past a in d's direction, nothing is yielded.
 */
package kotlin.b

import java.util.NoSuchElementException
import kotlin.collections.n

/**
 * 一个整数范围的迭代器[a_2]。
 */
public class b(i: Int, private val a: Int, private val d: Int) : n() {
    private var b = if (d > 0) i <= a else i >= a
    private var c = if (b) i else a

    override fun hasNext(): Boolean = b

    override fun b(): Int {
        val value = c
        // Reaching a ends the run: b(5, 1, -2) yields 5, 3, 1, after which hasNext is false and
        // another call throws.
        if (value == a) {
            if (!b) throw NoSuchElementException()
            b = false
        }
        else {
            c += d
        }
        return value
    }
}

/*
 * Wraps a score reply in an error code, a message and optional score data.
 */
package com.valtavik.client.model

class ScoreResultModule(var errcode: Int = -1, var errmsg: String = "", var data: ScoreModule? = null) {

    override fun toString(): String {
        return "ScoreResultModule(errcode=$errcode, errmsg='$errmsg', data=$data)"
    }

    /**
     * -1 for score and days_remaining marks values never filled in, and url starts empty.
     */
    class ScoreModule(var score: Int = -1, var days_remaining: Int = -1, var url: String = "") {
        override fun toString(): String {
            return "ScoreModule(score=$score, days_remaining=$days_remaining, url=$url)"
        }
    }
}

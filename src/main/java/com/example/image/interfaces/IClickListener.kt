/*
 * A one-method callback that lets a list's owner act on a tap.
 */
package com.example.image.interfaces

/**
 * Reports the position of a tapped item.
 */
interface IClickListener {
    fun onPos(pos: Int)
}

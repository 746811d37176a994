/*
 * Block exception that carries the view classes the view manager lacks and renders them in
 * toString.
 */
package com.dordatix.installer.base.exception

import com.dordatix.workflow.exceptions.BlockException

class MissingBlockViewsException(val missingBlockViews: List<Class<*>>) : BlockException() {

    /**
     * Writes a header line and then one " - " line per class using Class.toString; one missing
     * class gives " - class com.example.FooView", and an empty list gives only the header.
     */
    override fun toString(): String {
        val message = StringBuilder(60)
        message.append("The ViewManager is missing some implementation : \n")
        missingBlockViews.forEach {
            message.append(" - ")
            message.append(it)
            message.append('\n')
        }
        return message.toString()
    }
}

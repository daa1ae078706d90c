/*
 * A PageView whose records are Data items, with no members of its own.
 */
package com.dordario.read.entites.util;

import com.dordario.read.entites.ext.Data;

public class MapPageView extends PageView<Data> {
}

/*
 * Package-private class that declares no members.
 */
package com.baomidou.crab.core.u1d0;

class BorderPointOrdinals {

}

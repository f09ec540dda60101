package com.baomidou.crab.core.u1d0;

/**
 * Logo outline choices that LogoConfig's isRectangle and isCircle test against.
 */
public enum ShapeType {

    RECTANGLE,

    CIRCLE,

}

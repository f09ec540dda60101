/*
 * Chainable Lombok data holder for the four JVM heap memory figures, all kept as strings rather
 * than numbers.
 */
package com.baomidou.crab.core.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class JvmHeap implements Serializable {

    private String init;
    private String used;
    private String committed;
    private String max;
}

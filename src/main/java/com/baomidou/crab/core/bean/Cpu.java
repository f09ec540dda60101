/*
 * Lombok-generated accessors and chained setters hold one processor's readings; only the core
 * count is numeric, and the rest are strings.
 */
package com.baomidou.crab.core.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class Cpu implements Serializable {

    private String name;
    private String power;
    private Integer kernel;
    private String used;
    private String user;
    private String system;
    private String nice;
    private String idle;

}

/*
 * Serializable, chain-settable record of one storage volume; sizes and the usage percentage are
 * held as strings rather than numbers.
 */
package com.baomidou.crab.core.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class Disk implements Serializable {

    private String name;
    private String mount;
    private String type;
    private String total;
    private String usable;
    private String percentage;

}

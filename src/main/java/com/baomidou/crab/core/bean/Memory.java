/*
 * Chainable Lombok data holder for total, used and available memory and the used and available
 * percentages, all stored as strings.
 */
package com.baomidou.crab.core.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class Memory implements Serializable {

    private String total;
    private String used;
    private String usedPercentage;
    private String available;
    private String availablePercentage;
}

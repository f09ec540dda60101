/*
 * Base entity that adds a Long id to BaseBean's conversion support. Its equals and hashCode ignore
 * superclass state and compare only fields declared from this class down.
 */
package com.baomidou.crab.core.bean;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = false)
public class SuperEntity extends BaseBean {

    @ApiModelProperty(value = "主键 ID")
    private Long id;
}

/*
 * Stand-in for the maker's ApiController (com.baomidou.mybatisplus), which this project does not
 * ship: the base class AlipayController extends. AlipayController calls none of its members.
 */
package com.baomidou.mybatisplus.extension.api;

public class ApiController {

}

/*
 * Stand-in for the maker's IdWorker (com.baomidou.mybatisplus), which this project does not ship:
 * only the member AlipayController calls, written here from that call.
 */
package com.baomidou.mybatisplus.core.toolkit;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicLong;

public class IdWorker {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS");

    private static final AtomicLong SEQUENCE = new AtomicLong();

    /**
     * An id made from the current time and a sequence number, distinct on every call.
     */
    public static String getTimeId() {
        return TIME.format(LocalDateTime.now()) + SEQUENCE.incrementAndGet();
    }
}

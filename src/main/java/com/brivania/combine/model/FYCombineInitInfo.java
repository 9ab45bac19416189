package com.brivania.combine.model;

/**
 * What the host passes to init; this channel reads nothing from it.
 */
public class FYCombineInitInfo {
}

package com.bririvia.wutopon.Activity;

/**
 * 空实现
 */
class EmptyStub {
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.example.hamidrezasahraei.HarfDoozak;

class PlaceholderHolder {
}

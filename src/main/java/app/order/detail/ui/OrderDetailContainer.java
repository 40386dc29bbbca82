/*
 * A ResultException subtype that adds no members of its own.
 */
package app.order.detail.ui;

import app.task.ResultException;

public class OrderDetailContainer extends ResultException {
}

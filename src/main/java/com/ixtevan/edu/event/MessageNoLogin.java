package com.ixtevan.edu.event;

/**
 * Posted when an action needs a signed-in user and there is none; it carries no data.
 */
public class MessageNoLogin {
}

package com.velnerex.event;

/**
 * Kinds of circle content: jobs, people and news.
 */
public enum CircleType {

	CIRCLE_JOB,
	CIRCLE_PERSON,
	CIRCLE_NEWS,

}

/*
 * One event type carries every download command as an action code plus a task key; the aliases
 * below let each screen use its own name for it.
 */
package unnamed

/**
 * What the download screens ask of the running download worker (EventBus; DownloadVideoWorker
 * subscribes): action 1 starts the queue (from [key], or every waiting task when it is blank),
 * 2 pauses the task [key], 3 resumes it, 4 stops everything, 6 cancels and deletes it.
 */
class DownloadActionEvent(val action: Int, val key: String)

/** The screens' names for the same event. */
typealias EventMessage = DownloadActionEvent
typealias DownloadTaskEvent = DownloadActionEvent
typealias DownloadEvent = DownloadActionEvent
typealias KeyEventMessage = DownloadActionEvent

package af.tmdb.service

/** The movie repository under the name its list flows use (GetUpcomingFlow, GetInTheatersFlow, getMovieDetails). */
typealias MoviesApiHelperImpl = unnamed.MovieRepository
